/*
 * Builds dependency instances for Koin: a single function object of type (Scope, ParametersHolder)
 * -> Any whose integer kind, fixed at construction, chooses what each call to invoke returns.
 * Collaborators such as Context, use cases, repositories and LoginManager are resolved from the
 * given scope, so they must be resolvable in the same Koin graph when invoke runs. Several kinds
 * build on the output of others; for example, the podcast repository needs the DAO that kind 10
 * produces. Only kinds 17 and 22 read the positional parameters, and a kind outside 0 to 28 yields
 * a BiometricLoginViewModel.
 */
package app.di5

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.login2.LoginRepository
import app.network3.PublicationApiUrls
import app.db.PageRepository
import app.db.ZipRepository
import app.storage2.AppStorageService
import app.support.ResourceHelper
import app.support.ValueTrackingLiveData
import app.time.TimeProvider
import app.ui.compose.ContentRenderer
import app.login.LoginComposeValues
import app.security.SecurePreferences
import app.podcast.PodcastDao
import app.podcast.PodcastDatabaseProvider
import app.podcast.PodcastPurger
import app.podcast.PodcastRepository
import app.casting.DevicesViewModel
import com.radaee.pdf.Document
import database.DatabaseProvider
import network.client.ApiClientBuilder
import securestorage.EncryptedPreferences
import app.playback.PlaybackManager
import app.usecase.BluetoothDevicesUseCase
import app.usecase.CastingDevicesUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sg.com.selsadex.download.models.ZeusConfig
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.usecase.SharedPreferenceMigrationUseCase
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.LogoutToastPreferenceProvider
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.SignupPromptPreferenceProvider
import sg.com.selsadex.loginmodule.dialogs.marketing.MarketingDialogHelper
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.BiometricLoginViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.CustomTabState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.FlowState
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.LoginBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededViewModel
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.model.QuotaExceededData
import sg.com.selsadex.dalvovik.data.AppDatabase
import sg.com.selsadex.dalvovik.views.share.PdfDocumentSource
import sg.com.selsadex.dalvovik.views.share.SharePreviewController
import sg.com.selsadex.podcast.data.db.PodcastDatabase
import sg.com.selsadex.podcast.download.PodcastFileManager
import sg.com.selsadex.podcast.view.PodcastUiState

/**
 * The suppression covers the casts in kind 17 from star-projected LiveData types to their typed
 * forms.
 */
@Suppress("UNCHECKED_CAST")
class DefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Kinds 0 to 28 each have a branch; any other value, such as 29 or -1, reaches else.
        return when (kind) {
            // Kinds 0 and 1 both open the database through DatabaseProvider with the Context from
            // Koin, then wrap different DAOs: zip downloads here and page downloads in kind 1.
            0 -> {
                val db = AppDatabase.instance
                ZipRepository(DatabaseProvider.getDatabase(scope.get<Context>()).zipDownloadDao())
            }
            1 -> {
                val db = AppDatabase.instance
                PageRepository(DatabaseProvider.getDatabase(scope.get<Context>()).pageDownloadDao())
            }
            // Each call wraps a new, empty Document.
            2 -> PdfDocumentSource(Document())
            3 -> SharePreviewController()
            // The two use cases are the types that kinds 12 and 13 construct.
            4 -> DevicesViewModel(
                castingDevicesUseCase = scope.get<CastingDevicesUseCase>(),
                bluetoothDevicesUseCase = scope.get<BluetoothDevicesUseCase>(),
            )
            // androidContext() works only when Koin was started with an Android context; kinds 6,
            // 13 and 28 have the same requirement.
            5 -> PlaybackManager(scope.androidContext())
            6 -> {
                val fileManager = PodcastFileManager(
                    context = scope.androidContext(),
                    repository = AppStorageService(
                        context = scope.get<Context>(),
                        config = ZeusConfig().apply {
                            // The config fields are set inside apply, so AppStorageService
                            // receives them already filled in.
                            concurrencyLimit = 1
                            namespace = "podcast"
                        },
                    ),
                )
                fileManager
            }
            7 -> {
                // Needs the PodcastRepository type that kind 8 builds.
                PodcastPurger(podcastRepo = scope.get<PodcastRepository>())
            }
            8 -> {
                // Needs a PodcastDao, which kind 10 supplies, and a TimeProvider.
                val podcastRepository = PodcastRepository(
                    podcastDao = scope.get<PodcastDao>(),
                    clock = scope.get<TimeProvider>(),
                )
                podcastRepository
            }
            // Kinds 9 and 10 both go through PodcastDatabaseProvider.getDatabase: kind 9 returns
            // the database itself and kind 10 returns its DAO.
            9 -> {
                val podcastDatabase = PodcastDatabase.INSTANCE
                PodcastDatabaseProvider.getDatabase(scope.get<Context>())
            }
            10 -> {
                val podcastDatabase = PodcastDatabase.INSTANCE
                val podcastDao = PodcastDatabaseProvider.getDatabase(scope.get<Context>())
                podcastDao.podcastDao()
            }
            11 -> PodcastUiState()
            12 -> CastingDevicesUseCase()
            13 -> BluetoothDevicesUseCase(context = scope.androidContext())
            // Kinds 14 and 15 build identical EncryptedPreferences over the same name, while kind
            // 16 returns only that object's sharedPreferences property.
            14 -> EncryptedPreferences(
                context = scope.get<Context>(),
                name = "encrypted-shared-prefs",
            )
            15 -> EncryptedPreferences(
                context = scope.get<Context>(),
                name = "encrypted-shared-prefs",
            )
            16 -> EncryptedPreferences(
                context = scope.get<Context>(),
                name = "encrypted-shared-prefs",
            ).sharedPreferences
            // The caller must pass at least two parameters: a MutableLiveData at index 0 and a
            // ValueTrackingLiveData at index 1. Generic erasure means the element types in the
            // casts are not checked here, so a wrong element type fails only later, where a value
            // is read.
            17 -> LoginBiometricResultHandler(
                uiStateLiveData = parameters.elementAt<MutableLiveData<*>>(0, MutableLiveData::class) as MutableLiveData<CustomTabState>,
                commandLiveData = parameters.elementAt<ValueTrackingLiveData<*>>(1, ValueTrackingLiveData::class) as ValueTrackingLiveData<FlowState>,
            )
            18 -> MarketingDialogHelper()
            19 -> SecurePreferences(context = scope.get<Context>())
            // Depends on the SecurePreferences that kind 19 builds.
            20 -> SharedPreferenceMigrationUseCase(
                context = scope.get<Context>(),
                refreshTokenSharedPrefImpl = scope.get<SecurePreferences>(),
            )
            21 -> {
                val loginManager = scope.get<LoginManager>()
                // The key provider and base URL are set inside apply, before createService runs.
                // The base URL comes from the LoginManager's pubName, passed through
                // PublicationApiUrls.apiBaseUrl.
                val retrofit = ApiClientBuilder().apply {
                    setApiKeyProvider(loginManager.apiKeyProvider)
                    baseUrl = PublicationApiUrls.apiBaseUrl(loginManager.pubName)
                }
                retrofit.createService(LoginRepository::class.java)
            }
            // The QuotaExceededData must be passed as the first parameter.
            22 -> QuotaExceededViewModel(quotaData = parameters.elementAt<QuotaExceededData>(0, QuotaExceededData::class))
            23 -> LogoutToastPreferenceProvider()
            24 -> SignupPromptPreferenceProvider()
            // composeValues is set before the instance is returned, so callers never see it unset.
            25 -> ContentRenderer().apply {
                composeValues = LoginComposeValues()
            }
            // Kinds 26 and 27 return properties of the resolved LoginManager instead of building
            // new objects.
            26 -> scope.get<LoginManager>().biometrics
            27 -> scope.get<LoginManager>().session
            28 -> {
                // ResourceHelper is given the Application from androidApplication(), not a plain
                // Context.
                val app = scope.androidApplication()
                ResourceHelper(app)
            }
            else -> BiometricLoginViewModel()
        }
    }
}
