/*
 * Dismisses the player popup after a non-blocking two-second suspension.
 */
package com.valtalia.enews.readoutloud

import kotlinx.coroutines.delay

private suspend fun delayedDismiss() {
    delay(2000)
    ReadoutLoudPlayer.dismissPopup()
}
