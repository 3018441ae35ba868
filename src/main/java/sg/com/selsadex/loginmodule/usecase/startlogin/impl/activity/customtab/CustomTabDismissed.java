package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so compare against INSTANCE.
 */
public final class CustomTabDismissed extends CustomTabState {

    public static final CustomTabDismissed INSTANCE;

    public CustomTabDismissed() {
    }

    static {
        INSTANCE = new CustomTabDismissed();
    }
}
