/*
 * Hands the Measurer given at construction to a semantics receiver as its designInfoProvider. Any
 * argument that is not a SemanticsPropertyReceiver makes the cast throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class PodcastAdjustSpeedScreenSemanticsLambda(private val measurer: Measurer) :
    (Any?) -> Unit {
    override fun invoke(semanticsReceiver: Any?) {
        (semanticsReceiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver).designInfoProvider =
            this.measurer
    }
}
