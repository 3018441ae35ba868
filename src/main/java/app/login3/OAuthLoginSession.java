/*
 * Specializes the login session handler for OAuth. The constructor passes the session store, API
 * key provider, application and biometric implementation to the base class, and also keeps its own
 * references to the store, the biometric state, a request builder and a live-data result. When the
 * quota is exceeded, it marks biometric use as not allowed and then signals the result. When a
 * session must be extended, it builds the extend request from the stored refresh token.
 */
package app.login3;

import app.support.ValueTrackingLiveData;

import app.biometric.BiometricWorkerDelegate;

import android.app.Application;
import sg.com.selsadex.loginmodule.data.impl.LegacyBiometricImpl;
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore;
import sg.com.selsadex.loginmodule.external.data.BiometricWorker;
import sg.com.selsadex.network.interceptors.ApiKeyProvider;
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest;
import sg.com.selsadex.network.model.login.OAuthLoginRequest;

public final class OAuthLoginSession extends LoginSessionHandler {
    public final LoginSessionStore sessionStore;
    public final LegacyBiometricImpl loginState;
    public final OAuthLoginRequest loginRequest;
    public final ValueTrackingLiveData loginResult;

    public OAuthLoginSession(LoginSessionStore loginSessionStore, ApiKeyProvider apiKeyProvider, Application application, LegacyBiometricImpl legacyBiometricImpl, OAuthLoginRequest loginRequest, ValueTrackingLiveData loginResult) {
        super(loginSessionStore, apiKeyProvider, application, legacyBiometricImpl);
        this.sessionStore = loginSessionStore;
        this.loginState = legacyBiometricImpl;
        this.loginRequest = loginRequest;
        this.loginResult = loginResult;
    }

    @Override
    public final void onQuotaExceeded() {
        BiometricWorkerDelegate biometricWorkerDelegate = this.loginState;
        // The null check lets the quota path still publish its result when no biometric
        // implementation was supplied.
        if (biometricWorkerDelegate != null) {
            biometricWorkerDelegate.setPermissions(BiometricWorker.STATUS.USER_NOT_ALLOWED);
        }
        // Publishing TRUE runs whether or not the permission update ran, so observers always hear
        // about the quota event.
        this.loginResult.setValue(Boolean.TRUE);
    }

    @Override
    public final OAuthExtendSessionRequest getExtendSessionRequest() {
        // The token is read from the store on each call, so a refreshed token is picked up by the
        // next extend request.
        String refreshToken = this.sessionStore.getRefreshToken();
        return this.loginRequest.makeOAuthExtendSessionRequest(refreshToken);
    }
}
