package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabFailed extends CustomTabState {

    public static final CustomTabFailed INSTANCE;

    public CustomTabFailed() {
    }

    static {
        INSTANCE = new CustomTabFailed();
    }
}
