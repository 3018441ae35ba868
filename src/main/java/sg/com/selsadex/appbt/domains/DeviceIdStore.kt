/*
 * Gathers identifiers for analytics. The device id comes from LoginUtils, the visitor category
 * from the login session, and the profile and ads-id providers are injected through Koin.
 */
package sg.com.selsadex.appbt.domains

import android.app.Application
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.utils.LoginUtils
import analytics.VisitorCategory
import app.tracking.lotame.LotameProfile
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase

/** Provides the device id and visitor details used for analytics. */
class DeviceIdStore(
    private val context: Application,
    val loginManager: LoginManager
) : KoinComponent {
        /**
         * `by inject()` resolves each provider lazily on first access, so Koin must have its
         * definitions by then.
         */
        val analyticsProvider: LotameProfile by inject()
        val aaidProvider: RetrieveAdsIdUseCase by inject()

    fun getDeviceId(): String = LoginUtils.getDeviceId(context, "")

    fun resolveVisitorCategory(): VisitorCategory = when {
        // A logged-out user, or a blank category, is reported as anonymous. Otherwise the
        // session's category string is wrapped as it is.
        loginManager.session.isUserLogout() || loginManager.session.getVisitorCategory().isBlank() ->
            VisitorCategory.anonymous

        else -> VisitorCategory(loginManager.session.getVisitorCategory())
    }
}
