/*
 * Keeps the server's push topic subscriptions in line with locally stored choices. updateFlag and
 * updateTopic change storage and then call syncSubscriptions. That method builds a topic-to-status
 * map from the stored group list and the user's chosen groups, adds the push tokens and device id,
 * and sends an update request on the IO scheduler. The useCase passed in must be a
 * SubscriptionUseCaseImpl for syncing to work.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.domains.usecases.UseCaseMarker
import sg.com.selsadex.network.model.internal.PushRequestGenerator
import sg.com.selsadex.network.model.internal.PushResponse
import sg.com.selsadex.network.model.internal.PushTokenKeys

class SubscriptionManager(
    val storage: SubscriptionDataProvider,
    val useCase: UseCaseMarker
) {

    companion object {
        private const val GROUP_TAG_KEY = "userType"

        private const val PUSH_TM_MEDIUM = "tm"

        private const val PUSH_GROUP_USER_TYPE_ANONYMOUS = "anonymous"
    }

    /**
     * Stores a push setting such as "enablePushNotifications" and sends the topics again.
     */
    fun updateFlag(key: String, value: Boolean) {
        storage.updateFlag(key, value)
        syncSubscriptions()
    }

    /**
     * Does nothing, not even a sync, while no user groups have been saved. Adding a topic already
     * present, or removing one that is absent, leaves the set as it was.
     */
    fun updateTopic(topic: String, value: Boolean) {
        storage.getUserCustomPushGroups()?.let { currentTopics ->
            val topics = mutableSetOf<String>()
            topics.addAll(currentTopics)

            if (value) {
                topics.add(topic)
            } else {
                topics.remove(topic)
            }

            storage.saveUserCustomPushGroups(topics.toList())
            syncSubscriptions()
        }
    }

    fun syncSubscriptions() {
        val tags = mutableMapOf<String, String>()
        val groups = storage.getNotificationList()
        if (groups.isNotEmpty()) {
            val userCustomGroups = storage.getUserCustomPushGroups()
            if (userCustomGroups != null) {
                // For groups [news, sports] with user groups [news], tags become news mapped to
                // ENABLE's value and sports mapped to DISABLE's value, plus userType set to
                // anonymous.
                groups.forEach { key ->
                    val status = if (userCustomGroups.contains(key)) {
                        BaseSubscriptionManager.PushTopicStatus.ENABLE.value
                    } else {
                        BaseSubscriptionManager.PushTopicStatus.DISABLE.value
                    }
                    tags[key] = status
                }
            } else {
                // On the first sync every group is saved as chosen, but tags stay empty, so this
                // request carries only the userType tag.
                storage.saveUserCustomPushGroups(groups)
            }

            // A group named userType keeps its enable or disable status instead of being replaced.
            if (!tags.containsKey(GROUP_TAG_KEY)) {
                tags[GROUP_TAG_KEY] = PUSH_GROUP_USER_TYPE_ANONYMOUS
            }

            // Builds the topic update request from the stored push tokens and sends it.
            val subscriptionUseCase = useCase as SubscriptionUseCaseImpl
            val repository = subscriptionUseCase.repository
            val pushTokens = mutableMapOf<String, String>()
            val tokenProvider = repository.deviceIdProvider
            pushTokens[PushTokenKeys.FIREBASE.key] =
                tokenProvider.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
            val pushProvider = tokenProvider.pushProvider
            pushTokens[PushTokenKeys.ONESIGNAL.key] = pushProvider.getOneSignalId()
            val pushToken = pushProvider.getPushToken()
            val deviceId = tokenProvider.getDeviceId()
            val remoteDataSource = repository.pushApiClient
            val request = PushRequestGenerator(
                deviceId,
                pub = PUSH_TM_MEDIUM,
                pushToken = pushToken,
                tokens = pushTokens,
                topics = tags
            )
            val updateRequest: Single<PushResponse> =
                remoteDataSource.apiService.updateSubscribedTopics(PUSH_TM_MEDIUM, request)
            val observedRequest = updateRequest.map { response: PushResponse -> response }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // The response is ignored and errors go to an empty consumer, so a failed update is
            // silent and not retried. Nothing is sent at all when the group list is empty.
            observedRequest.map { response: PushResponse -> response }
                .subscribe(Consumer { }, Consumer { })
        }
    }
}
