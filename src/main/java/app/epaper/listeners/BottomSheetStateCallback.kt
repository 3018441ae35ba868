/*
 * Receives state changes and slide offsets of a bottom sheet. The expanded, hidden and any other
 * state each have a branch, none of which runs a statement, and onSlide returns Unit without
 * acting.
 */
package app.epaper.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
    private val listener: EpaperDetailClickHandler
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
            }
            else -> {
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
