package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SleepTimerPreferencesTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("sleep_timer_test", Context.MODE_PRIVATE)

    @Test
    fun aSetSleepTargetSurvivesANewPreferencesObjectAndANegativeTargetIsStoredAsZero() {
        SleepTimerPreferences(prefs).setSleepTarget(15 * 60_000L)
        SleepTimerPreferences(prefs)
        assertEquals(15 * 60_000L, prefs.getLong("PREF_SLEEP_TARGET", -1L))

        SleepTimerPreferences(prefs).setSleepTarget(-5L)
        assertEquals(0L, prefs.getLong("PREF_SLEEP_TARGET", -1L))
    }
}
