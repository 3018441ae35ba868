/*
 * Loads and publishes the notification settings shown by the fragment. On creation it publishes
 * the stored settings at once, then fetches the subscribed topics for this device. The fetched
 * topics go to the subscription storage, and publishState runs again so the screen shows the
 * result. publishState reads the storage and posts a NotificationUiState to notifications, which
 * the fragment's renderer observes.
 */
package sg.com.selsadex.appbt.views.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.network.model.adapters.PushResponseAdapter
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionCallback
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionStorage
import sg.com.selsadex.appbt.views.webView.WebViewAnalytics
import sg.com.selsadex.network.model.internal.PushRequestGenerator
import sg.com.selsadex.network.model.internal.PushResponsePublication

internal class NotificationViewModel(
    val subscriptionManager: SubscriptionManager,
    val subscriptionDataProvider: SubscriptionStorage,
    val webViewAnalyticManager: WebViewAnalytics
) : ViewModel() {

    val notifications = MutableLiveData<NotificationUiState>()

    init {

        // Requires the manager's use case to be a SubscriptionUseCaseImpl; it is needed to reach
        // the repository, device id and API client.
        val useCase = subscriptionManager.useCase as SubscriptionUseCaseImpl
        val onTopicsLoaded = SubscribedTopicsMapper(subscriptionManager.storage)
        val repository = useCase.repository
        val deviceId = repository.deviceIdProvider.getDeviceId()
        val remoteDataSource = repository.pushApiClient
        val request = PushRequestGenerator.invoke(deviceId, pub = "tm")
        val subscribedTopics: Single<PushResponsePublication> =
            remoteDataSource.apiService.getSubscribedTopics("tm", request)

        // Fetch the subscribed topics off the main thread and hand them to the subscription store
        subscribedTopics
            .map { PushResponseAdapter().fromJson(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(onTopicsLoaded)
            .doAfterSuccess { publishState() }
            .subscribe(SubscriptionCallback(subscriptionManager.storage, 1))

        // Publishes the stored settings immediately, so the screen has content before the network
        // call returns.
        publishState()
    }

    /**
     * publishState function which is used to reflect correct settings on the view
     *
     */
    fun publishState() {

        val pushList = subscriptionDataProvider.getNotificationList()

        val preference = subscriptionDataProvider.getUserCustomPushGroups()

        // A null group list becomes empty, so every topic row renders unchecked.
        val userPreferenceList = preference ?: listOf<String>()

        NotificationUiState(
            pushList,
            userPreferenceList,
            subscriptionDataProvider.storageProvider.getBoolean(
                "enablePushNotifications",
                true
            )
        ).let {
            notifications.value = it
        }
    }
}
