/*
 * Starts the New Relic agent with the given token, tags it with the device's ANDROID_ID and the
 * login session's visitor id, and then disables distributed tracing.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic

import android.content.Context
import android.provider.Settings
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.bigbrother.core.data.AnalyticKey
import sg.com.selsadex.loginmodule.LoginManager

class SetupNewRelicUseCase(
    private val context: Context,
    private val loginManager: LoginManager
) {

    fun setupNewRelic(accessToken: String) {

        NewRelic.withApplicationToken(accessToken).start(context)

        NewRelic.setAttribute(
            AnalyticKey.DEVICE_ID.value,
            Settings.Secure.getString(
                AppUtils.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        )

        NewRelic.setAttribute(
            AnalyticKey.AO_VISITOR_ID.value,
            loginManager.session.getVisitorId()
        )

        NewRelic.disableFeature(FeatureFlag.DistributedTracing)

    }
}
