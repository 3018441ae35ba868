package app.di8

import analytics.AnalyticsTracker
import app.biometric2.BiometricContextHolder
import app.di2.RewardsApiClient
import app.card.ui.BaseCardView
import com.google.firebase.database.FirebaseDatabase
import okhttp3.Cache
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import push.adapter.PushApiClient
import realtimedb.FirebaseRealtimeDb
import realtimedb.RemoteConfigCache
import realtimedb.RemoteConfigListeners
import sg.com.selsadex.appbt.casting.CastingCommandFlow
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.SyncCssRemoteConfigListener
import sg.com.selsadex.appbt.pushnotification.firebase.util.ContextHolder
import sg.com.selsadex.appbt.utils.BottomNavGradientStyle
import sg.com.selsadex.appbt.utils.EmptyPlaceholder
import sg.com.selsadex.appbt.utils.NoOpBottomNavStyle
import sg.com.selsadex.appbt.utils.WebViewUtil
import sg.com.selsadex.appbt.views.aaid.RetrieveAdsIdUseCase

/**
 * Declares the ModuleDefinitions that the login module (DispatchingLambda's login set) does not:
 * the remote config from Firebase Realtime Database, the web view and push API clients, the shared
 * HTTP cache and the bottom navigation styles.
 */
class KoinModuleDispatcher(val moduleIndex: Int) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factoryBy<BiometricContextHolder>(4)
        module.factoryBy<BaseCardView>(12)
        module.singleBy<EmptyPlaceholder>(13)
        module.singleBy<RetrieveAdsIdUseCase>(14)
        module.singleBy<ContextHolder>(15)
        module.singleBy<FirebaseDatabase>(16)
        module.singleBy<FirebaseRealtimeDb>(17)
        module.singleBy<RemoteConfigCache>(18)
        module.singleBy<RealtimeRemoteConfigProvider>(19)
        module.singleBy<SyncCssRemoteConfigListener>(20)
        module.singleBy<RemoteConfigListeners>(21)
        module.singleBy<WebViewUtil>(22)
        module.singleBy<AnalyticsTracker>(23)
        module.singleBy<BottomNavGradientStyle>(24)
        module.singleBy<CastingCommandFlow>(25)
        module.singleBy<NoOpBottomNavStyle>(26)
        module.singleBy<RewardsApiClient>(27)
        module.singleBy<PushApiClient>(28)
        module.singleBy<Cache>(29, named("cache"))
    }

    private inline fun <reified T : Any> Module.singleBy(kind: Int, qualifier: Qualifier? = null) =
        single(qualifier) { parameters -> ModuleDefinitions(kind)(this, parameters) as T }

    private inline fun <reified T : Any> Module.factoryBy(kind: Int, qualifier: Qualifier? = null) =
        factory(qualifier) { parameters -> ModuleDefinitions(kind)(this, parameters) as T }
}
