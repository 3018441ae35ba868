package sg.com.selsadex.appbt

import android.app.Application
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import sg.com.selsadex.appbt.di.AppKoinModules
import sg.com.selsadex.appbt.domains.AnalyticsCallback
import sg.com.selsadex.appbt.domains.PanoptesInitializer
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigClient

/**
 * The application: starts Koin with every module of the app ([AppStartupAction] 0), then fetches
 * the remote flags and, once the fetch has completed, sets up the e-paper ([AppStartupAction] 1) and starts
 * Neuron's analytics ([AnalyticsCallback.NeuronInitCallback]).
 */
class BTApplication : Application() {

    /**
     * The Koin modules that the app starts with.
     */
    val koinModules: List<Module>
        get() = AppKoinModules.modules

    override fun onCreate() {
        super.onCreate()
        // Read by the Koin definitions and screens through AppUtils.applicationContext.
        AppUtils.applicationContext = this
        // The e-paper editions' folder (util.baseDownloadUrl) is the app's files folder; unset, downloads went to "/epaper/...".
        util.baseDownloadUrl = filesDir.absolutePath
        startKoin {
            AppStartupAction(this@BTApplication, 0).invoke(this)
        }
        val remoteConfigClient = org.koin.core.context.GlobalContext.get().get<RemoteConfigClient>()
        remoteConfigClient.refreshCache { fetched ->
            AppStartupAction(this, 1).invoke(fetched)
            AnalyticsCallback.NeuronInitCallback(org.koin.core.context.GlobalContext.get().get<PanoptesInitializer>()).invoke(fetched)
        }
    }

    companion object {
        /**
         * Read by app.config4.ValueProvider before it builds the device info, so that this class
         * is initialised first.
         */
        @JvmField
        val defaultFlags: Int = 0
    }
}
