/*
 * Reports a player failure in a short toast, falling back to a generic message when none is given,
 * then closes the player popup.
 */
package com.valtalia.enews.readoutloud

import android.content.Context
import android.widget.Toast

fun showSetupError(errorMessage: String?, context: Context) {
    errorMessage?.let {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    } ?: run {
        Toast.makeText(context, "Got error, please try again later.", Toast.LENGTH_SHORT).show()
    }
    ReadoutLoudPlayer.dismissPopup()
}
