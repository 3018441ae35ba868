/*
 * Bundles a request, the login manager and the credentials holder. It copies the username,
 * password, logged-in flag and device id out of the holder once, at construction.
 */
package app.login.request;

import coil.network.TripleHolder;

import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData;

public final class LoginRequest2 {
    public final ApiRequestData request;
    public final TripleHolder credentials;
    public final LoginManager loginClient;
    public final String username;
    public final String password;
    public final boolean loggedIn;
    public final String deviceId;

    /**
     * The holder must be non-null, since its getters are called right away. The copied fields keep
     * the values read at that moment.
     */
    public LoginRequest2(final ApiRequestData request, final TripleHolder credentials, final LoginManager loginClient) {
        this.request = request;
        this.credentials = credentials;
        this.loginClient = loginClient;
        this.username = credentials.getUsername();
        this.password = credentials.getPassword();
        this.loggedIn = credentials.wasLoggedIn();
        this.deviceId = credentials.getDeviceId();
    }
}
