package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

import sg.com.selsadex.network.model.login.LoginResponse;

/**
 * State carrying the login response of a successful login.
 */
public final class LoginSuccessState extends CustomTabState {

    /**
     * Holds the response as given. It is neither copied nor checked here.
     */
    public final LoginResponse response;

    public LoginSuccessState(final LoginResponse response) {
        this.response = response;
    }
}
