package app.compose.composables

import androidx.compose.runtime.MutableState

/**
 * The two visibility states that a video card switches between (its title shown, its info shown):
 * WebActivityAction kind 5 shows the first and hides the second.
 */
class AnimationSpecPair(val enterSpec: MutableState<Boolean>, val exitSpec: MutableState<Boolean>)

/** The same pair switched the other way: WebActivityAction kind 6 hides the first and shows the second. */
class AnimationSpecPairAlt(val enterSpec: MutableState<Boolean>, val exitSpec: MutableState<Boolean>)
