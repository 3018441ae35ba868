package sg.com.selsadex.texttospeech

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import playback.ErrorStatus
import playback.Finish
import playback.LoadingStatus
import playback.StartStatus
import playback.Stop
import sg.com.selsadex.texttospeech.internal.exceptions.TTSInitFailureException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSNotInitialisedException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSProcessException
import sg.com.selsadex.texttospeech.internal.exceptions.TTSUnsupportedLocaleException

/**
 * Reads text aloud in one locale with Android's TextToSpeech engine, [tts]. Its progress reaches
 * [state]: StartStatus when an utterance starts, Finish when it is done, Stop when it is stopped,
 * ErrorStatus when the engine fails to start, lacks the locale or fails an utterance.
 */
class TextToSpeechService(val context: Context, val locale: Locale) {

    val state = MutableLiveData<LoadingStatus>()

    val progressListener = ProgressListener()

    /** The engine's answer to its start, null until it has answered. */
    private var initStatus: Int? = null

    val tts: TextToSpeech = TextToSpeech(context) { status ->
        initStatus = status
        TextToSpeechInitListener1(this).invoke()
    }

    /**
     * Runs once the engine has answered: a failed start is reported, otherwise the locale is set
     * and progress is followed.
     */
    fun onInit() {
        if (initStatus != TextToSpeech.SUCCESS) {
            state.postValue(ErrorStatus(TTSInitFailureException()))
            return
        }
        tts.setOnUtteranceProgressListener(progressListener)
        checkLocaleSupport()?.let { state.postValue(ErrorStatus(it)) }
    }

    /**
     * Sets the locale on the engine. Returns why the engine cannot speak it, or null when it can.
     */
    fun checkLocaleSupport(): Exception? = when {
        initStatus != TextToSpeech.SUCCESS -> TTSNotInitialisedException()
        tts.setLanguage(locale) < TextToSpeech.LANG_AVAILABLE -> TTSUnsupportedLocaleException()
        else -> null
    }

    /**
     * Publishes the progress of the utterances that carry [utteranceId]; those of an earlier text
     * are ignored.
     */
    inner class ProgressListener : UtteranceProgressListener() {
        var utteranceId: String? = null

        override fun onStart(id: String?) {
            if (id == utteranceId) state.postValue(StartStatus(id.orEmpty()))
        }

        override fun onDone(id: String?) {
            if (id == utteranceId) state.postValue(Finish.INSTANCE)
        }

        override fun onStop(id: String?, interrupted: Boolean) {
            if (id == utteranceId) state.postValue(Stop(interrupted))
        }

        @Deprecated("Deprecated in Java")
        override fun onError(id: String?) {
            if (id == utteranceId) state.postValue(ErrorStatus(TTSProcessException()))
        }

        override fun onError(id: String?, errorCode: Int) {
            if (id == utteranceId) state.postValue(ErrorStatus(TTSProcessException("Error $errorCode in executing TTS")))
        }
    }
}
