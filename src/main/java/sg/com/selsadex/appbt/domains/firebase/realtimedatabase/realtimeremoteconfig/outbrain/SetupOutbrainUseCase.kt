package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.outbrain.OBSDK.OutbrainException
import logging.Logger
import tracking.AppTracker
import app.util2.AppUtils

class SetupOutbrainUseCase(
    private val context: Context
) {

    /**
     * Exceptions are not rethrown. OutbrainException is only logged, and any other Exception is
     * sent to Crashlytics.
     */
    fun initOutbrain(outbrainPartnerKey: String) {
        try {
            // If SDK init throws, prepare and enable are skipped.
            AppUtils.initOutbrainSdk(context, outbrainPartnerKey)
            AppTracker.getInstance().core.outbrain.prepare()
            AppTracker.getInstance().core.outbrain.enable()
        } catch (e: OutbrainException) {
            Logger.error(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
