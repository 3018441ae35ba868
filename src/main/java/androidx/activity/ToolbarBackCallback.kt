package androidx.activity

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * The back action of a screen's toolbar, its role picked by kind: kind 4 leaves the notification
 * topics screen [fragment] for the screen it was opened from.
 */
class ToolbarBackCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            4 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> throw IllegalStateException("ToolbarBackCallback kind $kind is not written")
        }
    }
}
