package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

/**
 * Attaches the measurer as design-info provider on each semantics receiver it is given.
 */
class PodcastAdjustSpeedScreenSemanticsLambda(private val measurer: Measurer) :
    (Any?) -> Unit {
    override fun invoke(semanticsReceiver: Any?) {
        ToolingUtilsKt.setDesignInfoProvider(
            semanticsReceiver as androidx.compose.ui.semantics.v_2,
            this.measurer
        )
    }
}
