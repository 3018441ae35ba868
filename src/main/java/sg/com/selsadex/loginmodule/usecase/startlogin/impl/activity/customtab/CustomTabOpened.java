package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Stateless. Equals is not overridden, so only INSTANCE matches itself.
 */
public final class CustomTabOpened extends CustomTabState {

    public static final CustomTabOpened INSTANCE;

    public CustomTabOpened() {
    }

    static {
        INSTANCE = new CustomTabOpened();
    }
}
