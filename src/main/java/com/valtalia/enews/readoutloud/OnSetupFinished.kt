/*
 * Refreshes the player view for the current state, showing the track title.
 */
package com.valtalia.enews.readoutloud

private fun onSetupFinished() {
    // init ui
    ReadoutLoudPlayer.updatePlayerView(ReadoutLoudPlayer.state, "")
}
