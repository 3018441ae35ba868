/*
 * Extends LoginDataSource with two overrides. It builds the extend-session request from the stored
 * refresh token, the default publication and device details. It also reacts to an exceeded quota
 * by revoking biometric permission and signalling the tracking live data. All other login
 * callbacks are inherited.
 */
package login.session

import android.content.SharedPreferences
import android.os.Build
import java.util.Date
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.platformdata.enums.Publication

class BiometricLoginDataSource(
    loginManager: LoginManager,
    getApiKeyUseCase: ApiKeyProvider,
    sharedPreferences: SharedPreferences,
) : LoginDataSource(loginManager, getApiKeyUseCase, sharedPreferences) {
    val sessionManager: LoginManager = loginManager

    /**
     * Reset the biometrics to case where user is not allowed and posts a reset, at most once per second
     */
    override fun onQuotaExceeded() {
        // Permission is reset on every call, outside the lock; only the signal is throttled.
        sessionManager.biometrics.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
        // The timestamp is static on LoginManager, so the check and the update happen under one
        // lock. Example: calls at 5000 ms and 5500 ms post only once, because 500 is not over
        // 1000.
        synchronized(sessionManager) {
            val timeNow = Date().time
            if (timeNow - LoginManager.timestamp > 1000) {
                LoginManager.timestamp = timeNow
                sessionManager.trackingLiveData.postValue(true)
            }
        }
    }

    /**
     * Returns an [OAuthExtendSessionRequest] to be used for extending session
     */
    override fun getExtendSessionRequest(): OAuthExtendSessionRequest {
        val refreshToken = sessionManager.session.getRefreshToken()
        val publication: Publication = PublicationDefaults.defaultPublication
        return OAuthExtendSessionRequest(
            publicationId = publication.platformName,
            appVersion = AppUtils.getAppVersion(),
            deviceType = if (AppUtils.applicationContext.resources.getBoolean(R.bool.IS_PHONE)) "SPHONE" else "TABLET",
            deviceId = AppUtils.getDeviceId(),
            deviceName = Build.MANUFACTURER + "  " + Build.MODEL,
            refreshToken = refreshToken,
            deviceOs = AppUtils.getOsName(),
            platformVersion = Build.VERSION.RELEASE,
            epaperName = publication.slug
        )
    }
}
