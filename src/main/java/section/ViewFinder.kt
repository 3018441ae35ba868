package section

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.compose

/** The animated sections of the portrait video page, in the compiled form its body calls (composer, changed). */
object ViewFinder {
    /**
     * A section of [header] over [body]; [body] slides in with [enter] while [visible] and out
     * with [exit] when not.
     */
    fun AnimatedSection(
        modifier: Modifier?, visible: Boolean, header: (Composer, Int) -> Any?, body: (Composer, Int) -> Any?,
        enter: EnterTransition, exit: ExitTransition, composer: Composer, changed: Int
    ) = composer.compose {
        Column(modifier ?: Modifier) {
            header(currentComposer, 0)
            AnimatedVisibility(visible, enter = enter, exit = exit) { body(currentComposer, 0) }
        }
    }
}
