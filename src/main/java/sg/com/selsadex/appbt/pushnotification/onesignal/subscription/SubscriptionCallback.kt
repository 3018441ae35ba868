/*
 * Receives the result of a Single and stores it as a list of push groups, with the mode choosing
 * where it is stored.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class SubscriptionCallback(
    private val storage: SubscriptionDataProvider,
    private val mode: Int
) : SingleObserver<Any> {

    companion object {
        private const val MODE_ONE = 0
    }

    override fun onSuccess(result: Any) {
        when (mode) {
            // Mode 0 writes the whole list as JSON under the key that getNotificationList reads.
            // Any other mode stores it through saveUserCustomPushGroups as the user's chosen set.
            MODE_ONE -> {
                storage.run {

                    val data: List<String> = result as List<String>

                    val storedGroups = GsonInstrumentation.toJson(Gson(), data)
                    storageProvider.putString(
                        "prefs_custom_push_group",
                        storedGroups
                    )
                }
            }
            else -> storage.saveUserCustomPushGroups(result as List<String>)
        }
    }

    override fun onSubscribe(d: Disposable) {
        //No implementation
    }

    /**
     * Errors are dropped, so a failed request leaves the stored groups unchanged.
     */
    override fun onError(e: Throwable) {
        //No implementation
    }
}
