package sg.com.selsadex.appbt.views.podcast

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistAnalytics
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.PodcastServiceImpl

/**
 * What the podcast screens inject and no module of the tree declares: the podcast service (its own
 * modules, app.di6.KoinModules, load when it is built), the in-memory podcast lists, the player's
 * playback manager and the playlist analytics. (PodcastVM is in StartScreensModule; PodcastActions
 * also needs a podcast.actions.PodcastClickListener and PodcastMessageProvider, which nothing
 * implements yet.)
 */
object PodcastScreensModule {
    val module = module {
        single<PodcastService> { PodcastServiceImpl() }
        single { PodcastDataStore() }
        single { PodcastPlaybackManager(get(), get(), get()) }
        factory { PlaylistAnalytics(get(), get()) }
    }
}
