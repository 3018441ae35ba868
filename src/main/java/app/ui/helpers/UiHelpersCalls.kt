@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.helpers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import app.compose.compose

// The type names and helpers that UiHelpers.kt's hand-driven composables use, over the served Compose API.

/** The shown/hidden state that the onboarding page's AnimatedVisibility blocks follow. */
typealias VisibleState = MutableTransitionState<Boolean>

/** The animation spec of the onboarding page's slides. */
typealias SlideSpec = FiniteAnimationSpec<IntOffset>

/** A test tag and a content description on an image's modifier. */
internal fun taggedImage(tag: String, description: String, modifier: Modifier): Modifier =
    modifier.testTag(tag).semantics { contentDescription = description }

/**
 * AnimatedVisibility(visibleState, modifier, enter, exit, label) drawing [content], a composable
 * lambda of the AnimatedVisibilityScope, called the way the compiled bodies call it.
 */
@Suppress("UNUSED_PARAMETER")
internal fun animatedVisibility(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier,
    enter: EnterTransition,
    exit: ExitTransition,
    label: String?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val block = content as ComposableLambda
    composer.compose {
        AnimatedVisibility(visibleState, modifier, enter, exit, label ?: "AnimatedVisibility") {
            block.invoke(this, currentComposer, 0)
        }
    }
}
