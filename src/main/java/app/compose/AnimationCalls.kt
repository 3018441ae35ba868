package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * Hand-driven bodies' calls of animation's AnimatedVisibility in the compiler's form (scope,
 * arguments, composer, $changed, $default); a null argument takes the library's default.
 */
object AnimationCalls {
    /** RowScope.AnimatedVisibility(visible, modifier, enter, exit, label, content). */
    @JvmStatic
    fun animatedVisibility(
        scope: RowScope, visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: (Any?, Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        with(scope) {
            AnimatedVisibility(
                visible, modifier ?: Modifier, enter ?: (fadeIn() + expandHorizontally()), exit ?: (fadeOut() + shrinkHorizontally()),
                label ?: "AnimatedVisibility",
            ) { content(this, currentComposer, 0) }
        }
    }
}
