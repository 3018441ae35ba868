/*
 * One gesture listener whose behaviour is chosen by type. For image and web views (types 0 and 1),
 * a double tap calls the target's fullscreen callback that matches the controller's current
 * fullscreen state and leaves the tap unconsumed. For the details controller (type 3), a down
 * event collapses an expanded word quiz. Type 0 returns true from onDown, and every other case
 * returns the default gesture result.
 */
package app.article3

import android.view.GestureDetector
import android.view.MotionEvent
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController
import sg.com.selsadex.appbt.views.details.ArticleDetailsControllerImpl
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus

/**
 * type picks the behaviour and the class target must have: 0 ArticleImageView, 1
 * AspectRatioWebView, 2 SwipeLayout, 3 ArticleDetailsControllerImpl. A mismatched target throws
 * ClassCastException on the matching gesture.
 */
class GestureListener(val target: Any, val type: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                // Reads the shared controller's state at tap time, and the target receives only
                // the matching callback.
                val targetFullScreenStatus = MediaFullScreenController.INSTANCE.isMediaFullScreenNow()
                if (targetFullScreenStatus) {
                    (target as ArticleImageView).onFullScreenEntered()
                } else {
                    (target as ArticleImageView).onFullScreenExited()
                }
                return false
            }
            1 -> {
                val targetFullScreenStatus = MediaFullScreenController.INSTANCE.isMediaFullScreenNow()
                if (targetFullScreenStatus) {
                    (target as AspectRatioWebView).onFullScreenEntered()
                } else {
                    (target as AspectRatioWebView).onFullScreenExited()
                }
                return false
            }
            else -> {
                return super.onDoubleTap(e)
            }
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (type) {
            else -> {
                // Every type falls through to the default handling.
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        when (this.type) {
            // Claims the down event for image views.
            0 -> return true
            3 -> {

                val viewModel = this.target as ArticleDetailsControllerImpl

                // The collapse steps run only when the quiz is expanded, in this order: set the
                // state, notify the quiz status listener, track with the new false value, then
                // save the collapse date.
                if (viewModel.expanded.value) {
                    viewModel.setExpanded(false)

                    viewModel.quizManager.statusListener.onStatusChanged(WordQuizVisibleStatus.COLLAPSED)

                    viewModel.tracker.trackWordQuizToggle(
                        viewModel.expanded.value,
                        viewModel.latestDetail
                    )

                    viewModel.wordQuizDateUseCase.saveCollapsedDate()
                }
                return super.onDown(e)
            }

            else -> {
                return super.onDown(e)
            }
        }
    }
}
