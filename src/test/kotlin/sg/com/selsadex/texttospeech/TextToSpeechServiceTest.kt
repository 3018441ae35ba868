/*
 * Robolectric tests of TextToSpeechService for a Tamil locale. The shadow engine's init listener
 * is fired by hand, and the main looper is drained so that the service's state shows the outcome.
 * One test checks that only the utterance whose id matches the progress listener's utteranceId
 * reaches Finish. The other checks that an init error and an unregistered locale each end in an
 * ErrorStatus with the matching exception.
 */
package sg.com.selsadex.texttospeech

import android.os.Looper
import android.speech.tts.TextToSpeech
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import playback.ErrorStatus
import playback.Finish
import sg.com.selsadex.texttospeech.internal.exceptions.TTSInitFailureException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSUnsupportedLocaleException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextToSpeechServiceTest {

    /**
     * Builds the service, hands the given init status to the listener the shadow captured, and
     * idles the main looper so that posted callbacks run before any assertion.
     */
    private fun started(status: Int = TextToSpeech.SUCCESS) =
        TextToSpeechService(RuntimeEnvironment.getApplication(), Locale("ta")).also {
            shadowOf(it.tts).onInitListener.onInit(status)
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun reportsTheProgressOfTheCurrentTextOnly() {
        // Registering Tamil as available is what lets checkLocaleSupport return null; without it
        // the second test's TTSUnsupportedLocaleException is expected.
        ShadowTextToSpeech.addLanguageAvailability(Locale("ta"))
        val service = started()
        assertNull(service.checkLocaleSupport())
        service.progressListener.utteranceId = "doc-1"

        service.tts.speak("Earlier text.", TextToSpeech.QUEUE_FLUSH, null, "doc-0")
        shadowOf(Looper.getMainLooper()).idle()
        // The utterance id doc-0 is not the watched id, so its progress leaves the state null.
        assertNull(service.state.value)

        service.tts.speak("Current text.", TextToSpeech.QUEUE_FLUSH, null, "doc-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Finish.INSTANCE, service.state.value)
    }

    @Test
    fun reportsAFailedStartAndAMissingLocale() {
        assertTrue((started(TextToSpeech.ERROR).state.value as ErrorStatus).error is TTSInitFailureException)
        assertTrue((started().state.value as ErrorStatus).error is TTSUnsupportedLocaleException)
    }
}
