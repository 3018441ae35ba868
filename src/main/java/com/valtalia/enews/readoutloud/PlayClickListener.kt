package com.valtalia.enews.readoutloud

import android.view.View

/**
 * The read-aloud play button: stops the text being read, or reads the playlist's current article
 * (the popup starts it at [pageIndex]).
 */
class PlayClickListener(val pageIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val player = ReadoutLoudPlayer
        if (player.state == ReadoutLoudPlayer.State.PLAYING) {
            (player.ttsEngine as TtsProgressListener?)?.stopPlayback()
            player.state = ReadoutLoudPlayer.State.INITIATED
            player.updatePlayerView(player.state, "")
        } else {
            player.play(player.playlist?.count ?: pageIndex)
        }
    }
}
