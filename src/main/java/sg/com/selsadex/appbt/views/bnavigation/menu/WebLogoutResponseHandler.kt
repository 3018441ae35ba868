package sg.com.selsadex.appbt.views.bnavigation.menu

import koin.bridge.CacheCleaner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.getStringSet
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.MOEUserType
import sg.com.selsadex.appbt.pushnotification.onesignal.subscription.SubscriptionManager
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.BooleanEvent
import sg.com.selsadex.appbt.views.bnavigation.account.StringEvent
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountListenerMarker
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.callbacks.ErrorEvent
import sg.com.selsadex.loginmodule.callbacks.LoginEvent
import sg.com.selsadex.network.model.internal.PushRequestGenerator
import sg.com.selsadex.network.model.internal.PushTokenKeys

/**
 * An error event is shown as a message. Any other event unsubscribes push topics, clears the cache
 * and blanks tracking attributes.
 */
class WebLogoutResponseHandler(val listener: AccountListenerMarker?) : (LoginEvent) -> Unit, KoinComponent {


    private val loginManager: LoginManager by inject()

    private val oneSignalSubscription: SubscriptionManager by inject()

    private val attributeKeyUseCase: VisitorIdTracker by inject()

    private val cacheCleaner: CacheCleaner by inject()

    /**
     * The loading flag is set to false before branching, so it ends on both outcomes. A non-null
     * listener must be an AccountViewModel or the cast throws.
     */
    override fun invoke(oAuthLogoutResponse: LoginEvent) {

        (listener as AccountViewModel?)?.eventLiveData?.value = BooleanEvent(false)

        when (oAuthLogoutResponse) {
            is ErrorEvent -> {
                // With no listener the error is dropped.
                if (listener != null) {
                    // The fixed text is shown only when the message is null.
                    val error = Throwable(oAuthLogoutResponse.message)
                    (listener as AccountViewModel).eventLiveData.value = StringEvent(
                            error.message ?: "Well, this is embarrassing. Something was not working. Please try again"
                    )
                }
            }
            else -> {
                loginManager.logoutUser()

                //unregister push
                val subscription = oneSignalSubscription
                // A missing preference set gives an empty list, so no topics are unsubscribed and
                // the device is not unregistered.
                val topics = getStringSet(subscription.storage.storageProvider, "prefs_user_segment_push_group")
                        ?.toList() ?: emptyList()
                for (topic in topics) {
                    subscription.updateTopic(topic, false)
                }
                // only unregister the device when one of the user type topics was subscribed
                if (MOEUserType.values().map { it.topic }.any { topics.contains(it) }) {
                    // Runs only if a user-type topic was subscribed. The cast requires
                    // SubscriptionUseCaseImpl.
                    val repository = (subscription.useCase as SubscriptionUseCaseImpl).repository
                    val tokenProvider = repository.deviceIdProvider
                    val tokens = LinkedHashMap<String, String>()
                    // A missing Firebase token is sent as an empty string.
                    tokens[PushTokenKeys.FIREBASE.key] =
                            tokenProvider.firebaseInstanceProvider.storageProvider.getString("firebase_instance_id_token", "")
                    val pushProvider = tokenProvider.pushProvider
                    tokens[PushTokenKeys.ONESIGNAL.key] = pushProvider.getOneSignalId()
                    val pushToken = pushProvider.getPushToken()
                    val request = PushRequestGenerator(
                            tokenProvider.getDeviceId(),
                            pub = "tm",
                            pushToken = pushToken,
                            tokens = tokens
                    )
                    // Errors are swallowed, and the remaining steps run without waiting for this
                    // call.
                    repository.pushApiClient.apiService.unregister("tm", request)
                            .map { it }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { })
                }
                cacheCleaner.clear()
                // Blanks the tag so later reports no longer carry the logged-out value.
                with(attributeKeyUseCase.visitorId) {
                    NewRelic.setAttribute(this, "")
                    FirebaseCrashlytics.getInstance().setCustomKey(this, "")
                }
                (listener as AccountViewModel?)?.updateSettingItems()
            }
        }
    }
}
