package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabClosed extends CustomTabState {

    public static final CustomTabClosed INSTANCE;

    public CustomTabClosed() {
    }

    static {
        INSTANCE = new CustomTabClosed();
    }
}
