package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.content.Context
import android.content.Intent
import app.playback.PlaybackManager
import ec.PodcastAddListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import podcast.PodcastData
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BhTimerAlarmReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("sleep_timer_alarm_test", Context.MODE_PRIVATE)
    private var pauses = 0

    private val podcastService = object : PodcastService {
        override val playerController: PlaybackManager get() = throw UnsupportedOperationException()
        override fun pausePodcast() { pauses++ }
        override fun loadPodcasts(data: List<PodcastData>) {}
        override fun addPodcast(data: PodcastData, podcastType: PodcastType, addListener: PodcastAddListener) {}
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSleepTimerAlarmPausesThePodcastAndClearsTheTargetOtherIntentsDoNothing() {
        val timer = SleepTimerPreferences(prefs).apply { setSleepTarget(30 * 60_000L) }
        startKoin { modules(module { single<TimerPreferences> { timer }; single<PodcastService> { podcastService } }) }
        val receiver = BhTimerAlarmReceiver()

        receiver.onReceive(context, Intent("SOMETHING_ELSE"))
        assertEquals(0, pauses)
        assertEquals(30 * 60_000L, prefs.getLong("PREF_SLEEP_TARGET", -1L))

        receiver.onReceive(context, Intent("STOP_PLAYER_INTENT_FILTER"))
        assertEquals(1, pauses)
        assertEquals(0L, prefs.getLong("PREF_SLEEP_TARGET", -1L))
    }
}
