package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless flow state shared through INSTANCE and set as the idle prompt event.
 */
public final class IdleState extends FlowState {

    public static final IdleState INSTANCE;

    public IdleState() {
    }

    static {
        INSTANCE = new IdleState();
    }
}
