/*
 * Builds the app's Koin-managed objects from a single numeric selector, so one class can serve as
 * the factory lambda for many definitions. Koin calls invoke with the resolving scope and any
 * parameters, and the chosen branch constructs one object. Most branches pull their constructor
 * arguments from the same scope with type-inferred get calls, so those types must be registered in
 * the scope before the branch runs. The parameters holder is never read.
 */
package sg.com.selsadex.appbt.di

import android.app.NotificationManager
import android.content.SharedPreferences
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.usecases.ContextHolder
import sg.com.selsadex.appbt.domains.usecases.ExpandUrlComponent
import sg.com.selsadex.appbt.inappupdate.InAppUpdater
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelID
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelName
import sg.com.selsadex.appbt.pushnotification.firebase.model.StaticNotificationInfo
import sg.com.selsadex.appbt.pushnotification.firebase.util.NotificationsManager
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase
import app.dialog.DialogFactory
import app.article2.ArticleTracker
import app.device.DeviceIdProvider
import app.functions.PushSyncController
import app.perf.TraceRegistry
import app.analytics.CampaignAnalyticsTracker
import app.tracking.lotame.LotameProfile
import push.TopicSubscriber
import storage.StorageProvider
import securestorage.EncryptedPreferences
import firebaseinstance.FirebaseInstanceProvider
import sg.com.selsadex.appbt.analytic.AnalyticConstants
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.domains.DeviceIdStore
import sg.com.selsadex.appbt.domains.push.data.PushRegistrationRepository
import sg.com.selsadex.appbt.inapppurchase.billing.BillingErrorDialog
import sg.com.selsadex.appbt.pushnotification.AnalyticHelperHolder
import sg.com.selsadex.appbt.pushnotification.PushComponent
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils
import sg.com.selsadex.appbt.views.aaid.AaidMarker
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedAnalytics
import sg.com.selsadex.appbt.views.bookmarks.BookmarkClickTracker

/**
 * Koin definitions; [index] selects which dependency is created.
 */
class KoinDefinitionFactory(val index: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * The index is fixed at construction and matched on every call, so each resolution reruns the
     * branch. Most branches build a new object each time. Any index not listed, such as 22 or 29,
     * falls through to the else branch and yields an ExpandUrlComponent.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        0 -> DialogFactory(18)
        1 -> DialogFactory(18)
        2 -> BillingErrorDialog(scope.get(), scope.get())
        3 -> DeviceIdStore(scope.androidApplication(), scope.get())
        4 -> FirebaseAnalytics.getInstance(scope.get())
        5 -> AnalyticsDataFactory(scope.get(), scope.get())
        6 -> {
            val application = scope.androidApplication()
            // The tablet flag comes from AppUtils.applicationContext rather than the scope's
            // application. If resources is null the Elvis operator yields false, so the profile
            // gets the key "phone".
            val isTablet = AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) ?: false
            LotameProfile(
                application,
                key = if (isTablet) "tablet" else "phone"
            )
        }
        // Returns the Firebase Performance instance that the KTX accessor exposes, rather than
        // constructing one here.
        7 -> Firebase.performance
        8 -> TraceRegistry(scope.get())
        9 -> AaidMarker()
        10 -> BookmarkClickTracker(scope.get())
        11 -> CampaignAnalyticsTracker(scope.get(), scope.get())
        12 -> SectionFeedAnalytics(scope.get())
        13 -> ArticleTracker(scope.get())
        14 -> ArticleAnalyticBase(scope.get())
        15 -> EncryptedPreferences(scope.get())
        16 -> {
            // The named qualifier selects the StorageProvider binding registered as
            // "encryptedSharedPref". An unqualified lookup would not match that named definition.
            val storageProvider = scope.get<StorageProvider>(named("encryptedSharedPref"))
            // The provider is constructed with no arguments, and its storage is assigned
            // afterwards through apply. Code in its constructor therefore cannot see the storage
            // provider yet.
            FirebaseInstanceProvider().apply {
                this.storageProvider = storageProvider
            }
        }
        17 -> DeviceIdProvider(scope.get(), scope.get())
        18 -> PushSyncController(scope.get(), scope.get())
        19 -> TopicSubscriber(scope.get(), scope.get())
        20 -> ContextHolder(scope.get())
        21 -> PushRegistrationRepository(scope.get(), scope.get())
        23 -> AnalyticConstants()
        24 -> AnalyticHelperHolder(analyticHelper = scope.get())
        25 -> PushComponent(scope.androidApplication())
        // Deep links
        26 -> BaseDeepLinkUtils(analyticsDataFactory = scope.get())

        27 -> {
            // The update manager is created from the application context on each resolution and
            // handed to InAppUpdater.
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(scope.androidApplication())
            InAppUpdater(appUpdateManager = appUpdateManager)
        }

        // Notifications built by this manager are tied to the LATEST channel ID and GENERAL
        // channel name, at default importance. Its preferences come from whatever the scope
        // resolves for that parameter's type.
        28 -> NotificationsManager(
            application = scope.androidApplication(),
            preferences = scope.get(),
            staticInfo = StaticNotificationInfo(
                notificationChannelID = NotificationChannelID.LATEST,
                notificationChannelName = NotificationChannelName.GENERAL,
                importance = NotificationManager.IMPORTANCE_DEFAULT,
            )
        )

        else -> ExpandUrlComponent()
    }
}
