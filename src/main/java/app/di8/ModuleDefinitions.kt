/*
 * Acts as one Koin definition factory: each instance carries an integer kind, and invoke, called
 * with the resolving scope and the caller's parameters, builds the object for that kind. Inputs
 * come from two places. The ...Param helpers read the caller's ParametersHolder by position. The
 * get... helpers resolve unqualified definitions from the scope by class. Several kinds depend on
 * others through the scope, such as the realtime database chain and the remote config listeners,
 * so resolution fails unless those types are also defined. The login kind builds most of its
 * session, biometric and network graph by hand.
 */
package app.di8

import app.network3.PublicationApiUrls
import kotlin.Function2
import app.card.ui.BaseCardView
import app.card.ui.ImageHeadlineCardView
import app.card.ui.SimpleCardView
import app.coroutine.UnitObject.INSTANCE as UnitObject
import app.biometric2.BiometricContextHolder
import app.di2.RewardsApiClient
import app.login2.LoginRepository
import app.network.cache.NetworkEventListener
import app.support.ValueTrackingLiveData
import push.adapter.PushApiClient
import jwtauth.JwtAuthInterceptor
import jwtauth.MissingJwtInterceptor
import network.client.ApiClientBuilder
import androidx.biometric.BiometricManager
import token.LoginTokenProvider
import weblogin.WebLoginModuleParams
import analytics.AnalyticsTracker
import realtimedb.FirebaseRealtimeDb
import realtimedb.RemoteConfigCache
import realtimedb.RemoteConfigListeners
import android.content.Context
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import app.network3.AesStringCipher
import storage.StorageProvider
import okhttp3.Cache
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import sg.com.selsadex.appbt.BTApplication
import sg.com.selsadex.appbt.casting.CastingCommandFlow
import sg.com.selsadex.appbt.data.interceptors.PlatformInterceptor
import sg.com.selsadex.appbt.data.interceptors.UserAgentInterceptor
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.SyncCssRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic.NewRelicRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal.OneSignalRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.outbrain.OutbrainRemoteConfigListener
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.pdfradaee.PdfRadaeeConfigListener
import sg.com.selsadex.appbt.domains.usecases.SyncCssUseCase
import sg.com.selsadex.appbt.pushnotification.firebase.util.ContextHolder
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.BottomNavGradientStyle
import sg.com.selsadex.appbt.utils.EmptyPlaceholder
import sg.com.selsadex.appbt.utils.NoOpBottomNavStyle
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.BiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LegacyBiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LoginAPIAdapter
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.BiometricSessionHolder
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.CheckBiometricEnrollmentUseCase
import sg.com.selsadex.loginmodule.usecase.biometric.requestbio.PromptBiometricEnableUseCase
import sg.com.selsadex.loginmodule.usecase.loginmanager.impl.WebLoginBiometricAllowUseCase
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.DefaultBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.EnablingBiometricResultHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel.UiAndCommandLiveData
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.getjwt.GetJwtFromBackendImpl
import sg.com.selsadex.loginmodule.usecase.validator.JwtTokenValidator
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthLoginRequest

/**
 * Implements Function2<Scope, ParametersHolder, Any>, the shape of a Koin definition lambda, so an
 * instance can stand where a definition block is expected. The kind is fixed at construction and
 * never changes.
 */
class ModuleDefinitions(
    private val kind: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Chooses the product by kind. Values 0 through 28 have their own branches, and every other
     * value, including negatives, falls to the else branch and yields the Cache. For example, kind
     * 21 builds RemoteConfigListeners, while kind 40 or -1 builds a Cache.
     */
    override operator fun invoke(scopeInstance: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            // Kind 0 takes the OAuthLoginRequest from parameter slot 0 and the LoginRepository
            // from the scope, so a resolution made without parameters cannot satisfy it.
            GetJwtFromBackendImpl(oAuthLoginRequestParam(params), getLoginRepository(scopeInstance))
        }

        // Kinds 1 and 2 share the scope-resolved BiometricWorker and UserSession. Kind 1 also
        // needs a LoginManager definition, which kind 5 can supply.
        1 -> PromptBiometricEnableUseCase(
            getBiometricWorker(scopeInstance),
            getUserSession(scopeInstance),
            getLoginManager(scopeInstance)
        )

        2 -> BiometricSessionHolder(
            getBiometricWorker(scopeInstance),
            getUserSession(scopeInstance)
        )

        // Kind 3 only reads a LoginResponse from slot 0 and returns the shared unit object, so it
        // yields no usable instance but still needs that argument to be present.
        3 -> {
            loginResponseParam(params)
            UnitObject
        }
        // Kind 4 wraps the Context passed in slot 0, not the context registered in the scope.
        4 -> BiometricContextHolder(contextParam(params))
        // Kind 5 uses caller-supplied WebLoginModuleParams when present, otherwise the scope's
        // definition, and builds a new LoginManager graph on every call.
        5 -> {
            createLoginManager(webLoginModuleParamsParam(params, scopeInstance), scopeInstance)
        }

        6 -> CheckBiometricEnrollmentUseCase(getBiometricWorker(scopeInstance))
        // Kind 7 expects two LiveData arguments, in slots 0 and 1; their order decides which
        // constructor argument each one becomes.
        7 -> UiAndCommandLiveData(liveDataParam(params, 0), liveDataParam(params, 1))
        8 -> {
            // Kind 8 needs the hosting ComponentActivity passed in slot 0.
            WebLoginBiometricAllowUseCase(activityParam(params))
        }

        9 -> JwtTokenValidator()
        10 -> {
            // Kinds 10 and 11 both read a MutableLiveData from slot 0, and kind 11 also reads a
            // ValueTrackingLiveData from slot 1. Element types are not checked at runtime, so a
            // LiveData of the wrong element type is not rejected here.
            DefaultBiometricResultHandler(mutableLiveDataParam(params))
        }

        11 -> EnablingBiometricResultHandler(
            mutableLiveDataParam(params),
            valueTrackingLiveDataParam(params)
        )

        12 -> {
            // The card is created with the passed context. The flag, however, is read from the
            // application context's resources, and null resources make the elvis yield false,
            // which builds the SimpleCardView.
            val context = contextParam(params)
            val resources = AppUtils.applicationContext.resources
            // A boolean app resource chooses between the two card implementations
            val cardView: BaseCardView = if (resources?.getBoolean(2131034151) ?: false) {
                ImageHeadlineCardView(context)
            } else {
                SimpleCardView(context)
            }
            cardView
        }
        13 -> {
            EmptyPlaceholder()
        }

        14 -> {
            // Kind 14 resolves both the Context and an unqualified SharedPreferences from the
            // scope, so a SharedPreferences definition without a qualifier must exist.
            RetrieveAdsIdUseCase(
                getContext(scopeInstance),
                getSharedPreferences(scopeInstance)
            )
        }

        15 -> {
            // Kind 15 goes through Koin's androidContext, which throws if Koin was started without
            // an Android context.
            createContextHolder(scopeInstance)
        }

        16 -> {
            AppUtils.applicationContext.resources?.getBoolean(2131034151)
            // Kind 16 returns the FirebaseDatabase instance bound to a fixed database URL.
            FirebaseDatabase.getInstance("https://app-database.example/")
        }

        17 -> {
            // Kinds 17, 19 and 22 form a chain through the scope: FirebaseDatabase feeds
            // FirebaseRealtimeDb, which feeds RealtimeRemoteConfigProvider, which WebViewUtil and
            // kind 21 consume.
            FirebaseRealtimeDb(getFirebaseDatabase(scopeInstance))
        }

        18 -> {
            RemoteConfigCache()
        }

        19 -> {
            RealtimeRemoteConfigProvider(getFirebaseRealtimeDb(scopeInstance))
        }

        20 -> {
            SyncCssRemoteConfigListener(getSyncCssUseCase(scopeInstance))
        }

        21 -> {
            // Kind 21 resolves seven collaborators from the scope, and if any of them has no
            // definition, resolving RemoteConfigListeners fails. The argument order must match the
            // constructor.
            RemoteConfigListeners(
                getRemoteConfigCache(scopeInstance),
                getRealtimeRemoteConfigProvider(scopeInstance),
                getSyncCssRemoteConfigListener(scopeInstance),
                getNewRelicRemoteConfigListener(scopeInstance),
                getOutbrainRemoteConfigListener(scopeInstance),
                getPdfRadaeeConfigListener(scopeInstance),
                getOneSignalRemoteConfigListener(scopeInstance),
            )
        }

        22 -> {
            WebViewUtil(getRealtimeRemoteConfigProvider(scopeInstance))
        }

        23 -> {
            AnalyticsTracker()
        }

        24 -> {
            BottomNavGradientStyle()
        }

        25 -> {
            CastingCommandFlow()
        }

        26 -> {
            NoOpBottomNavStyle()
        }

        27 -> {
            // Kinds 27 and 28 build service clients with identical builder setup and differ only
            // in the service interface.
            createRewardsApiClient(scopeInstance)
        }

        28 -> {
            createPushApiClient(scopeInstance)
        }

        else -> {
            // The fallback branch builds the HTTP cache for every kind outside 0 to 28.
            createCache(scopeInstance)
        }
    }

    /**
     * Reads slot 0 of the caller's parameters as an OAuthLoginRequest; Koin's elementAt throws
     * when fewer arguments were passed.
     */
    fun oAuthLoginRequestParam(params: ParametersHolder): OAuthLoginRequest {
        return params.elementAt(0, OAuthLoginRequest::class)
    }

    /**
     * This is the same positional read as above, used only by kind 3.
     */
    fun loginResponseParam(params: ParametersHolder): LoginResponse {
        return params.elementAt(0, LoginResponse::class)
    }

    /**
     * getOrNull matches by type rather than by position, so the caller's WebLoginModuleParams may
     * sit in any slot.
     */
    fun webLoginModuleParamsParam(params: ParametersHolder, scope: Scope): WebLoginModuleParams {
        // Declared once for the app; a caller may still hand its own in.
        return params.getOrNull(WebLoginModuleParams::class) ?: scope.get()
    }

    /**
     * Builds the whole login stack by hand: a biometric checker, a session store on the encrypted
     * storage provider, two LoginRepository clients on one base URL and API key, a token provider,
     * and finally the LoginManager. The second client adds MissingJwtInterceptor, which wraps the
     * token provider built on the same session store, so both clients and the manager work from
     * one session object. Nothing is cached here, so each call returns an independent manager with
     * its own store.
     */
    fun createLoginManager(moduleParams: WebLoginModuleParams, scope: Scope): LoginManager {
        val application = moduleParams.application
        // The legacy fingerprint path is wrapped by the checker that also knows the newer
        // biometric API; every login class gets this one instance.
        val fingerprintBiometric = BiometricImpl(FingerprintManagerCompat.from(application), BiometricViewFactory())
        val biometric = LegacyBiometricImpl(fingerprintBiometric, BiometricManager.from(application), BiometricViewFactory())
        // One tracker instance goes both to the token provider and, after construction, to the
        // manager's trackingLiveData.
        val valueTracker = ValueTrackingLiveData<Boolean>()

        // Koin throws here if no StorageProvider is registered under the name encryptedSharedPref.
        val storage = scope.get<StorageProvider>(named("encryptedSharedPref"))
        // The store is fully configured before the token provider and the manager receive it. Both
        // preference fields point to the same storage object, and the credential cipher is backed
        // by the private preferences file named login-keys.
        val session = LoginSessionStore().apply {
            preferences = storage
            prefs = storage
            sessionConverter = io.reactivex.internal.functions.ValueHolder(Gson())
            credentialCipher = AesStringCipher(application.getSharedPreferences("login-keys", Context.MODE_PRIVATE))
        }
        val apiKeyProvider = moduleParams.apiKeyProvider
        // The same derived URL feeds both clients and the LoginManager.
        val baseUrl = PublicationApiUrls.apiBaseUrl(moduleParams.baseUrl)

        // The first client carries only the API key provider and the base URL.
        val loginApiBuilder = ApiClientBuilder()
        loginApiBuilder.setApiKeyProvider(apiKeyProvider)
        loginApiBuilder.baseUrl = baseUrl
        val loginRepository: LoginRepository = loginApiBuilder.createService(LoginRepository::class.java)

        val loginRequest = moduleParams.oAuthLoginRequest
        // The token provider must be built after the session store is configured, since it
        // receives that store.
        val tokenProvider = LoginTokenProvider(session, apiKeyProvider, application, biometric, loginRequest, valueTracker)
        val missingJwtInterceptor = MissingJwtInterceptor(tokenProvider)

        // The second client repeats the first setup and adds the MissingJwtInterceptor.
        // LoginAPIAdapter receives the plain client first and this one second.
        val authApiBuilder = ApiClientBuilder()
        authApiBuilder.setApiKeyProvider(apiKeyProvider)
        authApiBuilder.baseUrl = baseUrl
        authApiBuilder.addInterceptor(missingJwtInterceptor)
        val authRepository: LoginRepository = authApiBuilder.createService(LoginRepository::class.java)
        val apiAdapter = LoginAPIAdapter(loginRepository, authRepository, biometric)

        val loginManager = LoginManager(
            session,
            biometric,
            apiAdapter,
            baseUrl,
            loginRequest,
            apiKeyProvider,
            moduleParams.clientId,
            moduleParams.isDebug
        )
        // The tracker is set after construction, so the manager's constructor cannot see it, but
        // it is attached before the manager is returned.
        loginManager.trackingLiveData = valueTracker
        return loginManager
    }

    /**
     * Resolves the unqualified LoginRepository definition with no parameters, and Koin throws if
     * none exists. The get... helpers below follow the same pattern for their own types.
     */
    fun getLoginRepository(scope: Scope): LoginRepository {
        return scope.get(
            clazz = LoginRepository::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * This worker is shared by kinds 1, 2 and 6.
     */
    fun getBiometricWorker(scope: Scope): BiometricWorker {
        return scope.get(
            clazz = BiometricWorker::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * This session is shared by kinds 1 and 2.
     */
    fun getUserSession(scope: Scope): UserSession {
        return scope.get(
            clazz = UserSession::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * Only kind 1 uses this lookup. If LoginManager is defined by kind 5, resolving it here
     * without parameters makes that definition fall back to the scope's WebLoginModuleParams.
     */
    fun getLoginManager(scope: Scope): LoginManager {
        return scope.get(
            clazz = LoginManager::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * Reads slot 0 as a Context, for kinds 4 and 12.
     */
    fun contextParam(params: ParametersHolder): Context {
        return params.elementAt(0, Context::class)
    }

    /**
     * The caller chooses the index, so kind 7 can read two positions with one helper.
     */
    fun liveDataParam(params: ParametersHolder, index: Int): LiveData<*> {
        return params.elementAt(index, LiveData::class)
    }

    fun activityParam(params: ParametersHolder): ComponentActivity {
        return params.elementAt(0, ComponentActivity::class)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> mutableLiveDataParam(params: ParametersHolder): MutableLiveData<T> {
        return params.elementAt<MutableLiveData<*>>(0, MutableLiveData::class) as MutableLiveData<T>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> valueTrackingLiveDataParam(params: ParametersHolder): ValueTrackingLiveData<T> {
        return params.elementAt<ValueTrackingLiveData<*>>(1, ValueTrackingLiveData::class) as ValueTrackingLiveData<T>
    }

    /**
     * Used by kind 14, this resolves the scope's Context definition, not a context passed in
     * parameters.
     */
    fun getContext(scope: Scope): Context {
        return scope.get(
            clazz = Context::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getSharedPreferences(scope: Scope): SharedPreferences {
        return scope.get(
            clazz = SharedPreferences::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * Unlike getContext, this goes through androidContext, the context given when Koin was
     * started.
     */
    fun createContextHolder(scope: Scope): ContextHolder {
        return ContextHolder(scope.androidContext())
    }

    fun getFirebaseDatabase(scope: Scope): FirebaseDatabase {
        return scope.get(
            clazz = FirebaseDatabase::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * Used by kind 19, this returns whatever definition provides FirebaseRealtimeDb, such as kind
     * 17.
     */
    fun getFirebaseRealtimeDb(scope: Scope): FirebaseRealtimeDb {
        return scope.get(
            clazz = FirebaseRealtimeDb::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getSyncCssUseCase(scope: Scope): SyncCssUseCase {
        return scope.get(
            clazz = SyncCssUseCase::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * The getters from here through getOneSignalRemoteConfigListener serve kind 21, and
     * getRealtimeRemoteConfigProvider also serves kind 22.
     */
    fun getRemoteConfigCache(scope: Scope): RemoteConfigCache {
        return scope.get(
            clazz = RemoteConfigCache::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getRealtimeRemoteConfigProvider(scope: Scope): RealtimeRemoteConfigProvider {
        return scope.get(
            clazz = RealtimeRemoteConfigProvider::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getSyncCssRemoteConfigListener(scope: Scope): SyncCssRemoteConfigListener {
        return scope.get(
            clazz = SyncCssRemoteConfigListener::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getNewRelicRemoteConfigListener(scope: Scope): NewRelicRemoteConfigListener {
        return scope.get(
            clazz = NewRelicRemoteConfigListener::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getOutbrainRemoteConfigListener(scope: Scope): OutbrainRemoteConfigListener {
        return scope.get(
            clazz = OutbrainRemoteConfigListener::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getPdfRadaeeConfigListener(scope: Scope): PdfRadaeeConfigListener {
        return scope.get(
            clazz = PdfRadaeeConfigListener::class,
            qualifier = null,
            parameters = null,
        )
    }

    fun getOneSignalRemoteConfigListener(scope: Scope): OneSignalRemoteConfigListener {
        return scope.get(
            clazz = OneSignalRemoteConfigListener::class,
            qualifier = null,
            parameters = null,
        )
    }

    /**
     * Takes the API key provider and the Cache named cache from the scope. It then adds
     * PlatformInterceptor, the scope's JwtAuthInterceptor and a UserAgentInterceptor in that
     * order. NetworkEventListener goes on the network interceptor list, and the default
     * publication is set. Each call creates a new builder and client.
     */
    fun createRewardsApiClient(scope: Scope): RewardsApiClient {
        return ApiClientBuilder().apply {
            this.setApiKeyProvider(
                getApiKeyUseCase = scope.get(
                    clazz = ApiKeyProvider::class,
                    qualifier = null,
                    parameters = null,
                ),
            )
            // This resolves the Cache registered under the qualifier cache, not an unqualified
            // Cache definition, and throws if none exists.
            this.setCache(
                cache = scope.get(
                    clazz = Cache::class,
                    qualifier = named(name = "cache"),
                    parameters = null,
                ),
            )
            this.addInterceptor(
                interceptor = PlatformInterceptor(),
            )
            this.addInterceptor(
                interceptor = scope.get<JwtAuthInterceptor>(
                    clazz = JwtAuthInterceptor::class,
                    qualifier = null,
                    parameters = null,
                ),
            )
            // The user agent interceptor gets the scope's Context definition.
            this.addInterceptor(
                interceptor = UserAgentInterceptor(
                    context = scope.get(
                        clazz = Context::class,
                        qualifier = null,
                        parameters = null,
                    ),
                ),
            )
            // This listener goes straight into the builder's networkInterceptors list rather than
            // through addInterceptor.
            this.networkInterceptors.add(NetworkEventListener())
            this.publication = PublicationDefaults.defaultPublication
        }.createService(
            clazz = RewardsApiClient::class.java,
        )
    }

    /**
     * The setup matches createRewardsApiClient line for line except for the service interface, so
     * keep the two in step when changing either.
     */
    fun createPushApiClient(scope: Scope): PushApiClient {
        return ApiClientBuilder().apply {
            this.setApiKeyProvider(
                getApiKeyUseCase = scope.get(
                    clazz = ApiKeyProvider::class,
                    qualifier = null,
                    parameters = null,
                ),
            )
            // Same named cache lookup as the rewards client, so both clients share whatever
            // instance that definition provides.
            this.setCache(
                cache = scope.get(
                    clazz = Cache::class,
                    qualifier = named(name = "cache"),
                    parameters = null,
                ),
            )
            this.addInterceptor(
                interceptor = PlatformInterceptor(),
            )
            this.addInterceptor(
                interceptor = scope.get<JwtAuthInterceptor>(
                    clazz = JwtAuthInterceptor::class,
                    qualifier = null,
                    parameters = null,
                ),
            )
            this.addInterceptor(
                interceptor = UserAgentInterceptor(
                    context = scope.get(
                        clazz = Context::class,
                        qualifier = null,
                        parameters = null,
                    ),
                ),
            )
            this.networkInterceptors.add(NetworkEventListener())
            this.publication = PublicationDefaults.defaultPublication
        }.createService(
            clazz = PushApiClient::class.java,
        )
    }

    /**
     * The cache lives in the application's files directory with a limit of 10L * 1024 * 1024 =
     * 10,485,760 bytes (10 MiB); the Long literal keeps the product a Long, as maxSize requires.
     */
    fun createCache(scope: Scope): Cache {
        return Cache(
            directory = scope.androidApplication().getFilesDir(),
            maxSize = 10L * 1024 * 1024,
        )
    }
}
