package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabRetry extends CustomTabState {

    public static final CustomTabRetry INSTANCE;

    public CustomTabRetry() {
    }

    static {
        INSTANCE = new CustomTabRetry();
    }
}
