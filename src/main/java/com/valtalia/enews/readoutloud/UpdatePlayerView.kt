/*
 * Renders the player controls for a state, setting the spinner, the enabled flags, the background,
 * the play or pause label and the status line. Initiated enables the controls, and loading or
 * setup disables them behind the spinner. Any other state enables them, with playing shown as
 * active.
 */
package com.valtalia.enews.readoutloud

import android.view.View
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer.State

private fun updatePlayerView(currentStateToCheck: State, textToShow: String) {
    ReadoutLoudPlayer.run {
        if (currentStateToCheck == State.INITIATED) {
            initialisationProgress?.visibility = View.GONE
            playerView?.isEnabled = true
            playerView?.background =
                playerView?.context?.getDrawable(app.myapplication.R.drawable.bg_player)
            playButton?.isEnabled = true
        } else if (currentStateToCheck == State.LOADING_TRACK
            || state == State.INITIALISING_PLAYER || state == State.NOT_INITIATED
        ) {
            // The setup checks read the player's current state, not currentStateToCheck, so they
            // override any passed state except INITIATED.
            initialisationProgress?.visibility = View.VISIBLE
            playerView?.isEnabled = false
            playerView?.background =
                playerView?.context?.getDrawable(app.myapplication.R.drawable.bg_player)
            playButton?.isEnabled = false
        } else {
            initialisationProgress?.visibility = View.GONE
            playerView?.isEnabled = true
            playButton?.isEnabled = true
            if (currentStateToCheck == State.PLAYING) {
                playerView?.background =
                    playerView?.context?.getDrawable(app.myapplication.R.drawable.bg_player_active)
                playButton?.text = playButton?.context?.getText(app.myapplication.R.string.pause)
            } else {
                playerView?.background =
                    playerView?.context?.getDrawable(app.myapplication.R.drawable.bg_player)
                playButton?.text = playButton?.context?.getText(app.myapplication.R.string.play)
            }
        }

        // Blank text, including the single space sent on start, falls back to the title of the
        // payload entry at the playlist's count; an empty payload shows nothing.
        statusText?.text = textToShow.ifBlank {
            val playList = ReadoutLoudPlayer.getPlayList()
            if (playList.payload.isEmpty()) {
                ""
            } else {
                val items = ReadoutLoudPlayer.getPlayList().payload.values.toList()

                items[playList.count].title
            }
        }
    }
}
