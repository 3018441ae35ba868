package com.valtalia.enews.readoutloud

import android.speech.tts.TextToSpeech

/** Takes the text-to-speech engine's start-up result into the player's state. */
class TtsInitListener : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        ReadoutLoudPlayer.state =
            if (status == TextToSpeech.SUCCESS) ReadoutLoudPlayer.State.INITIATED else ReadoutLoudPlayer.State.NOT_INITIATED
        ReadoutLoudPlayer.updatePlayerView(ReadoutLoudPlayer.state, "")
    }
}
