package sg.com.selsadex.appbt.views.notification

import com.google.gson.Gson
import io.reactivex.functions.Function
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.BaseSubscriptionManager.PushTopicStatus
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionDataProvider
import sg.com.selsadex.network.model.push.PushResponsePublication

/**
 * The push service's answer about this device's topics: the topics the publication offers are
 * kept (when it lists any), and the ones the device follows are given on.
 */
internal class SubscribedTopicsMapper(
    private val storage: SubscriptionDataProvider
) : Function<PushResponsePublication, List<String>> {

    override fun apply(response: PushResponsePublication): List<String> {
        val offered = response.topicsForPublication.map { it.code }
        if (offered.isNotEmpty()) {
            storage.storageProvider.putString("prefs_custom_push_group", Gson().toJson(offered))
        }
        val followed = response.data?.topicsForPublication.orEmpty()
        return followed.filter { it.value == PushTopicStatus.ENABLE.value }.map { it.key }
    }
}
