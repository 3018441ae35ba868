/*
 * FlowState carrying a single loading flag that is fixed at construction.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

public final class LoadingState extends FlowState {

    public final boolean loading;

    public LoadingState(final boolean loading) {
        this.loading = loading;
    }
}
