/*
 * Reads the Lottie state's progress at each call, not at construction, so callers get the latest
 * value.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import com.airbnb.lottie.compose.LottieAnimationState

internal class TileViewCompleteAnimationProgress(progressState: LottieAnimationState) : () -> Float {
    private val progressDelegate = progressState

    override fun invoke(): Float {
        return progressDelegate.value
    }
}
