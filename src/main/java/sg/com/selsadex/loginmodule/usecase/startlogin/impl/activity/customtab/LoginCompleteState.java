package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless login state. Equals is not overridden, so use INSTANCE.
 */
public final class LoginCompleteState extends LoginStateBase {

    public static final LoginCompleteState INSTANCE;

    public LoginCompleteState() {
    }

    static {
        INSTANCE = new LoginCompleteState();
    }
}
