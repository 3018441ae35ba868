package com.valtalia.enews.readoutloud

import android.view.View

/** The read-aloud skip buttons: [direction] 0 reads the previous article, 1 the next one. */
class SkipClickListener(val direction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val playlist = ReadoutLoudPlayer.playlist ?: return
        ReadoutLoudPlayer.play(if (direction == 0) playlist.count - 1 else playlist.count + 1)
    }
}
