package sg.com.selsadex.appbt.domains

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

// Mode that also hides the view when the animation ends
private const val MODE_HIDE = 1

/**
 * AnimatorListener for visibility animations.
 *
 * - Sets view to VISIBLE at animation start
 * - MODE_HIDE: Sets view to GONE at animation end
 *
 * @param view The view to apply visibility changes to
 * @param mode The animation mode (0 to show, MODE_HIDE to hide)
 */
class VisibilityAnimatorListener(
        private val view: View,
        private val mode: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // Runs in both modes, so a hide animation starts on a visible view.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only MODE_HIDE ends with GONE. Any other mode keeps the VISIBLE set at start. Android
        // also calls this after a cancel, so a cancelled hide still ends GONE.
        if (mode == MODE_HIDE) {
            view.visibility = View.GONE
        } else {
            super.onAnimationEnd(animation)
        }
    }
}
