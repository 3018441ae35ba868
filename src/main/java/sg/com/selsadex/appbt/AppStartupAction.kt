/*
 * Function object that runs startup work of BTApplication and always returns Unit. With action 0
 * it receives a KoinApplication and installs the Android logger, the application context and the
 * application's Koin modules. With any other action it expects a Boolean argument; when the
 * remote-config e-paper flag is on, it resolves PaperBoy and then initializes EPaperInitializer.
 */
package sg.com.selsadex.appbt

import epaper.EPaperInitializer

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication

import flagpole.resolve
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.platform.android.epaper.PaperBoy
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

/**
 * Startup work of [BTApplication]: action 0 configures Koin, any other action sets up the e-paper.
 */
class AppStartupAction(private val application: BTApplication, private val action: Int) : (Any?) -> Any {
  override fun invoke(arg1: Any?): Any {
    when(action) {
      0 -> {
        loadModules(arg1 as KoinApplication)
      }

      else -> {
        // The Boolean is only cast, not read; any other argument type throws ClassCastException.
        arg1 as Boolean
        setupEPaper()
      }
    }
    return Unit
  }

  private fun loadModules(koinApplication: KoinApplication) {
    koinApplication.apply {
      androidLogger()
      androidContext(application)
      modules(application.koinModules)
    }
  }

  private fun setupEPaper() {
    // This lookup needs Koin to be started, so action 0 must run before any other action.
    val configReader = application.getKoinScope().get<RemoteConfigReader>()
    val isEPaperEnabled = (AppBooleanFlag.ENABLE_EPAPER_V2_0.resolve(configReader, Boolean::class))
    if (isEPaperEnabled) {
      // Resolve the e-paper component before initialising
      application.inject<PaperBoy>().value
      EPaperInitializer("tm", 1).initialize(application)
    }
  }
}
