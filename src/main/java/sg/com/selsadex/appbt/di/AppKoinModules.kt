package sg.com.selsadex.appbt.di

import org.koin.core.module.Module
import rewards.campaign2.CampaignModule
import sg.com.selsadex.appbt.views.bnavigation.main.StartScreensModule
import sg.com.selsadex.appbt.views.gallery.GalleryModule
import sg.com.selsadex.appbt.views.podcast.PodcastScreensModule
import sg.com.selsadex.appbt.flagpole.FlagpoleKoinModules
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigSettings
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.di.koin.firebaseFlagpoleAppModule

/**
 * Every Koin module the shell declares, for the application to start Koin with: the shell's own
 * definitions, the login, download, podcast, e-paper purge and remote config modules, the empty
 * modules of app.di6, the start screens (main activity, splash, onboarding), and the feature flags
 * read through the flagpole, the podcast screens' service and lists, the gallery and the article page's campaign panel.
 */
object AppKoinModules {

    val modules: List<Module>
        get() = listOf(
            PrimaryModules.module,
            SecondaryModules.module,
            app.di8.AppModules.primaryModule,
            app.di8.AppModules.secondaryModule,
            app.di5.AppModules.viewModels,
            app.di5.AppModules.utilityModule,
            app.di5.AppModules.downloadModule,
            app.di5.AppModules.podcastRepositoryModule,
            app.di5.AppModules.podcastServiceModule,
            app.di5.AppModules.podcastDatabaseModule,
            app.epaper.di.KoinModule,
            app.di6.KoinModules.uiModule,
            app.di6.KoinModules.dataModule,
            app.di6.KoinModules.domainModule,
            app.di6.KoinModules.networkModule,
            app.di6.KoinModules.analyticsModule,
            firebaseFlagpoleAppModule(RemoteConfigSettings()),
            StartScreensModule.module,
            PodcastScreensModule.module,
            GalleryModule.module,
            CampaignModule.module,
        ) + FlagpoleKoinModules.modules
}
