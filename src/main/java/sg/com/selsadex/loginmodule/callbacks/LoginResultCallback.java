package sg.com.selsadex.loginmodule.callbacks;

import sg.com.selsadex.loginmodule.data.impl.ExpiryException;

/**
 * Receives login failures: a plain error message, or an expired response with its expiry details.
 */
public interface LoginResultCallback {

    /**
     * Called when the login process encounters an error.
     *
     * @param error The login error.
     */
    void onLoginError(String error);

    /**
     * Called when the login token has expired.
     *
     * @param response The login response
     * @param expiryException The exception containing detailed expiry information
     */
    void onLoginExpired(String response, ExpiryException expiryException);

}
