/*
 * Syncs the initialisation spinner with the player's shared state. The null-safe calls make this
 * do nothing while no progress view is bound, so it can run before the view exists.
 */
package com.valtalia.enews.readoutloud

import android.view.View
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer.State

fun setPlayerInitialisationProgressVisibility() {
    // if state NOT_INITIATED or INITIALISING_PLAYER show else hide
    ReadoutLoudPlayer.run {
        when (state) {
            State.NOT_INITIATED -> initialisationProgress?.visibility = View.VISIBLE
            State.INITIALISING_PLAYER -> initialisationProgress?.visibility = View.VISIBLE
            else -> initialisationProgress?.visibility = View.GONE
        }
    }
}
