/*
 * Successful login outcome that carries the LoginResponse given at construction in a public final
 * field.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota;

import sg.com.selsadex.network.model.login.LoginResponse;

public final class LoginSuccess extends LoginResult {
    public final LoginResponse loginResponse;

    public LoginSuccess(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

}
