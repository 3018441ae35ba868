/*
 * Bridges TextToSpeech utterance callbacks to the shared player state and view. Each callback acts
 * only while a playback listener is attached. Start marks the player as playing, while done or
 * error return it to initiated. An error also shows a toast and closes the popup. A split text
 * fires these callbacks for every part.
 */
package com.valtalia.enews.readoutloud

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.PlaybackListener

class TtsProgressListener : UtteranceProgressListener(), ReadoutPlayer {
    var ttsPlayer: TextToSpeech? = null
    var iPlayerListener: PlaybackListener? = null

    fun stopPlayback() {
        ttsPlayer?.stop()
    }


    override fun onDone(utteranceId: String?) {
        iPlayerListener?.run {
            ReadoutLoudPlayer.state = State.INITIATED
            ReadoutLoudPlayer.updatePlayerView(ReadoutLoudPlayer.state, "")
        }
    }

    override fun onError(utteranceId: String?) {
        iPlayerListener?.run {
            ReadoutLoudPlayer.state = State.INITIATED

            Log.w(ReadoutLoudPlayer.TAG, "Got error while playing : $utteranceId")
            // The toast is posted through the player's coroutine scope on the main dispatcher.
            ReadoutLoudPlayer.scope.launch(Dispatchers.Main.immediate) {
                showSetupError(null, context)
            }
        }
    }

    override fun onStart(id: String?) {
        iPlayerListener?.run {
            ReadoutLoudPlayer.state = State.PLAYING
            ReadoutLoudPlayer.updatePlayerView(ReadoutLoudPlayer.state, " ")
        }
    }

}
