/*
 * Registers the Outbrain SDK with a partner key and swallows any failure. An OutbrainException is
 * only logged; any other exception is sent to Crashlytics and not logged. Callers get no sign that
 * registration failed.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.OutbrainException
import logging.Logger

class SetupOutbrainUseCase(
    private val context: Context
) {

    fun initOutbrain(outbrainPartnerKey: String) {
        try {
            Outbrain.register(context, outbrainPartnerKey)
        } catch (e: OutbrainException) {
            Logger.error(e, "Outbrain registration failed")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
