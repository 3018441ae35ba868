/*
 * Builds the object for each of the app module's Koin definitions from a numeric definitionId.
 * invoke switches on the id and resolves dependencies from the given Scope. Some definitions also
 * read runtime arguments from the ParametersHolder. Definitions here depend on one another:
 * AppInitDependencies needs EpaperPurgeOwner, which in turn needs a named PurgeManager. Ids that
 * no branch matches, including 9 and 14, fall through to SectionFeedUtils.
 */
package sg.com.selsadex.appbt.di

import android.content.Context
import androidx.activity.ComponentActivity
import app.analytics.welredor.WelredorTracker
import app.biometric2.BiometricDialogFactory
import app.database.AppDatabaseProvider
import sg.com.selsadex.main.work.impl.PurgeManager
import dialogs.DefaultLoginDialogFactory
import media.MediaCache
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import securestorage.EncryptedPreferences
import login.session.EpaperPurgeOwner
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarApiKeySource
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.CableCarBaseUrlSource
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.usecases.AppInitDependencies
import sg.com.selsadex.appbt.domains.usecases.SearchDependencies
import sg.com.selsadex.appbt.domains.usecases.SubscriptionUseCaseImpl
import sg.com.selsadex.appbt.domains.usecases.UseCaseNoop
import sg.com.selsadex.appbt.domains.usecases.VisitorIdTracker
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.views.bnavigation.account.epapersettings.ApplicationHolder
import sg.com.selsadex.appbt.views.bnavigation.account.epapersettings.EpaperSettingsViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.AccountUseCases
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.BiometricHandler
import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsUseCases
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase.ProgressDialogUseCase
import sg.com.selsadex.appbt.views.bnavigation.home.HomeAnalyticsDelegate
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedUtils
import sg.com.selsadex.appbt.views.details.ArticleDetailsViewModel3
import sg.com.selsadex.appbt.views.login.ActivityDetailsLoginHandler
import sg.com.selsadex.appbt.views.login.WebLoginResponseHandler
import sg.com.selsadex.appbt.views.login.usecase.BiometricDialogProvider
import sg.com.selsadex.appbt.views.login.usecase.DisplayingDialogUseCase
import sg.com.selsadex.appbt.views.podcast.PodcastNotificationReceiver
import sg.com.selsadex.loginmodule.LoginManager
import storage.StorageProvider
import app.util3.AppUtils

// Koin definition bodies of the app module, picked by definitionId.
class AppModuleDefinitionFactory(val definitionId: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, ps: ParametersHolder): Any {
        // Each branch runs every time Koin invokes this definition, so side effects in a branch
        // repeat on each call, such as the locale step in branch 15 or the unused lookups in
        // branches 17 and 27.
        return when (definitionId) {
            // The qualifier must match the name used when the PurgeManager was registered, or
            // resolution fails for this definition and for AppInitDependencies, which needs
            // EpaperPurgeOwner.
            0 -> EpaperPurgeOwner(scope.get<PurgeManager>(named("epaperPurger14days")))
            // The type for scope.get() is inferred from getDatabase's parameter, so the dependency
            // is looked up by type with no qualifier.
            1 -> AppDatabaseProvider.getDatabase(scope.get())
            // androidApplication() needs Koin to have been started with an Application. If it was
            // not, this branch and branch 15 both fail to resolve.
            2 -> AppInitDependencies(scope.androidApplication(), scope.get<LoginManager>(), scope.get<EpaperPurgeOwner>())
            3 -> WelredorTracker()
            4 -> CableCarApiKeySource(scope.androidContext(), scope.get<RealtimeRemoteConfigProvider>())
            5 -> CableCarBaseUrlSource(scope.androidContext(), scope.get<RealtimeRemoteConfigProvider>())
            6 -> VisitorIdTracker()
            7 -> PodcastNotificationReceiver()
            // Each of the four lookups takes its type from the matching HomeAnalyticsDelegate
            // constructor parameter. Every one of those types needs an unqualified definition.
            8 -> HomeAnalyticsDelegate(scope.get(), scope.get(), scope.get(), scope.get())
            10 -> WebLoginResponseHandler()
            // The caller must pass the ArticleDetailsViewModel3 as the first resolve-time
            // parameter, for example parametersOf(viewModel). If it does not, elementAt(0, ...)
            // cannot supply it and resolution fails.
            11 -> ActivityDetailsLoginHandler(
                ps.elementAt<ArticleDetailsViewModel3>(0, ArticleDetailsViewModel3::class)
            )
            // This definition yields the wrapper's sharedPreferences value, not the
            // EncryptedPreferences object. The string is passed to the wrapper as its preferences
            // name.
            12 -> EncryptedPreferences(scope.get<Context>(), "encrypted-shared-prefs").sharedPreferences
            13 -> EpaperSettingsViewModel()
            // also runs applyStoredLocale on the Application and then hands back that same
            // Application. The holder therefore wraps the instance with the stored locale already
            // applied.
            15 -> ApplicationHolder(scope.androidApplication().also(AppUtils::applyStoredLocale))
            16 -> SearchDependencies(scope.get(), scope.get())
            17 -> {
                // Dependencies are resolved although the use cases take none of them.
                scope.get<Context>()
                // If Context, LoginManager or StorageProvider has no definition, this branch fails
                // to resolve even though AccountUseCases never receives them.
                scope.get<LoginManager>()
                scope.get<StorageProvider>()
                AccountUseCases()
            }
            18 -> SettingsUseCases(scope.get(), scope.get(), scope.get(), scope.get())
            19 -> DisplayingDialogUseCase()
            20 -> ProgressDialogUseCase()
            21 -> BiometricHandler()
            22 -> BiometricDialogFactory()
            23 -> BiometricDialogProvider()
            24 -> DefaultLoginDialogFactory()
            // The ComponentActivity must be passed at parameter index 0 when resolving, so this
            // helper cannot be obtained outside an activity.
            25 -> NotificationPermissionHelper(
                ps.elementAt<ComponentActivity>(0, ComponentActivity::class)
            )
            26 -> MediaCache()
            27 -> {
                // Resolved and discarded, as in branch 17, so a missing Context definition makes
                // this branch fail too.
                scope.get<Context>()
                UseCaseNoop()
            }
            28 -> SubscriptionUseCaseImpl(scope.get())
            else -> SectionFeedUtils()
        }
    }
}
