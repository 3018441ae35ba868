package sg.com.selsadex.appbt.views.podcast

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import podcast.actions.PodcastActions
import podcast.actions.PodcastDataStore
import podcast.actions.PodcastMessageProvider
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings.TextToSpeechSettingsConstants
import sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings.TextToSpeechSettingsState
import sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings.TextToSpeechSettingsViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListView
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingContract
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.SleepTimerPreferences
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.SleepTimerViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerController
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerPreferences
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistAnalytics
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.PodcastServiceImpl

/**
 * What the podcast screens inject and no module of the tree declares: the podcast service (its own
 * modules, app.di6.KoinModules, load when it is built), the in-memory podcast lists, the player's
 * playback manager and the playlist analytics, the podcast actions (lists, queue, downloads; their
 * download clicks go to the analytics, their screens read no message yet), the playlist screen and the
 * sleep timer. (PodcastVM is in StartScreensModule.)
 */
object PodcastScreensModule {
    val module = module {
        single<PodcastService> { PodcastServiceImpl() }
        single { PodcastDataStore() }
        single { PodcastPlaybackManager(get(), get(), get()) }
        factory { PlaylistAnalytics(get(), get()) }
        single { PodcastActions(get(), get(), PodcastDownloadTracker(get()), object : PodcastMessageProvider {}) }
        viewModel { PlaylistViewModel(get(), get(), get()) }
        factory<PodcastListingContract> { PodcastListView() }
        viewModel { PodcastListViewModel(get(), get(), get()) }
        viewModel { PodcastStateViewModel() }
        factory { TextToSpeechSettingsConstants() }
        factory { sg.com.selsadex.podcast.view.ListenOnSheetState() }
        factory { TextToSpeechSettingsState() }
        viewModel { TextToSpeechSettingsViewModel() }
        factory { TimerController() }
        single<TimerPreferences> { SleepTimerPreferences(get()) }
        viewModel { SleepTimerViewModel(get(), get(), get(), get()) }
    }
}
