package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Flow state carrying whether a dialog is visible.
 */
public final class DialogVisibleState extends FlowState {

    public final boolean visible;

    public DialogVisibleState(final boolean visible) {
        this.visible = visible;
    }
}
