package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabCancelled extends CustomTabState {

    public static final CustomTabCancelled INSTANCE;

    public CustomTabCancelled() {
    }

    static {
        INSTANCE = new CustomTabCancelled();
    }
}
