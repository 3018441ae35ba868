/*
 * Single-argument callback bound to a PodcastPlayerFragment. Kind 0 returns the padding computed
 * from the fragment's resources; every other kind only adjusts the player container's layout and
 * returns Unit.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.padding.PaddingValue
import app.ui.layout.VisibleScreenPadding
import sg.com.selsadex.platformdata.enums.VisibleScreen

/**
 * Kind 0 turns a VisibleScreen into padding via the fragment's lazy VisibleScreenPadding. Any
 * other kind applies a PaddingValue as the player container's bottom margin.
 */
class PodcastPlayerScreenCallback(
    @JvmField
    val fragment: PodcastPlayerFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as VisibleScreen
                // Reading the lazy's value initializes it on first use, and the cast throws if it
                // holds anything other than a VisibleScreenPadding.
                return ((fragment.screenPaddingLazy as Lazy<*>).value as VisibleScreenPadding)
                    .invoke(value, fragment.resources)
            }

            else -> {
                // A value of any other type throws ClassCastException here, before the layout is
                // touched.
                value as PaddingValue
                if (value is PaddingValue) {
                    val playerView = fragment.playerView()
                    val margin = value.margin
                    logging.Logger.info("PodcastPlayerMargin: margin is $margin")
                    // The margin is applied only when the container exists and has
                    // ConstraintLayout params; otherwise it is only logged.
                    val params = playerView.containerView?.layoutParams as? ConstraintLayout.LayoutParams
                    if (params != null) {
                        // bottomMargin is in pixels, so a margin of 120 keeps the container 120
                        // pixels clear of its bottom constraint.
                        params.bottomMargin = margin
                        // Setting the params back makes the view lay itself out again, which is
                        // what makes the new margin take effect.
                        playerView.containerView?.layoutParams = params
                    }
                }
            }
        }
        return Unit
    }
}
