/*
 * CustomTabState subclass whose url is fixed at construction. It has no other members.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * State carrying a redirect URL.
 */
public final class RedirectUrlState extends CustomTabState {

    public final String url;

    public RedirectUrlState(final String url) {
        this.url = url;
    }
}
