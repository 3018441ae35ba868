package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Publishes this measurer as the design info provider, so tooling can read its
        // constraints.
        semantics.setDesignInfoProvider(measurer)
    }
}
