/*
 * Subscribes or unsubscribes this device to a push topic by building a PushRequest from the device
 * id, the stored notification token and the topic name, then sending it to the push API. The reply
 * is mapped on the io scheduler and delivered to the caller's observer on the main thread. The two
 * branches differ only in the endpoint called and the mapper arguments.
 */
package push

import push.adapter.PushResponseMapper
import app.api.tm.MultiCallbackAdapter
import app.device.DeviceIdProvider
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sg.com.selsadex.appbt.domains.enums.SubscriptionTopics
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository
import sg.com.selsadex.network.model.internal.PushRequest
import sg.com.selsadex.network.model.internal.PushRequestGenerator
import sg.com.selsadex.network.model.internal.PushResponse

class TopicSubscriber(val pushDataManager: DeviceIdProvider, val pushDataRepo: PushRegistrationRepository){

    fun updateTopicSubscription(observer: SingleObserver<Any?>, topics: SubscriptionTopics, subscribe: Boolean) {
        if (subscribe) {
            val deviceId = pushDataManager.getDeviceId()
            // A missing token is not checked for here; the default is used and the request is
            // still sent.
            val notificationToken = pushDataManager.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
            val topic = topics.topicName()
            val request: PushRequest = PushRequestGenerator.invoke(
                    deviceId = deviceId,
                    pub = "tm",
                    token = notificationToken,
                    topic = topic
            )
            val single: Single<PushResponse> = pushDataRepo.pushApiClient.apiService.subscribeToTopic(request)
            // The mapper runs inside map on the io thread, so an exception it throws reaches the
            // observer as onError.
            val mapper = MultiCallbackAdapter(PushResponseMapper(topic, 2), 9)
            // subscribeOn runs the API call and the mapping on the io scheduler, and observeOn
            // delivers the result to observer on the main thread. The call starts only because
            // subscribe is invoked here.
            single.map(mapper).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        } else {
            val deviceId = pushDataManager.getDeviceId()
            val notificationToken = pushDataManager.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
            val topic = topics.topicName()
            val request: PushRequest = PushRequestGenerator.invoke(
                    deviceId = deviceId,
                    pub = "tm",
                    token = notificationToken,
                    topic = topic
            )
            val single: Single<PushResponse> = pushDataRepo.pushApiClient.apiService.unsubscribeToTopic(request)
            val mapper = MultiCallbackAdapter(PushResponseMapper(topic, 0), 5)
            single.map(mapper).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }

}
