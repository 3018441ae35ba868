package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabNavigated extends CustomTabState {

    public static final CustomTabNavigated INSTANCE;

    public CustomTabNavigated() {
    }

    static {
        INSTANCE = new CustomTabNavigated();
    }
}
