/*
 * Defers reading the Lottie progress until call time and returns whatever value the animation
 * state holds then.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import com.airbnb.lottie.compose.LottieAnimationState

internal class TileViewErrorButtonProgress(progressState: LottieAnimationState): () -> Float {
    private val progressDelegate = progressState

    override fun invoke(): Float {
        return progressDelegate.value
    }
}
