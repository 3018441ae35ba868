/*
 * Draws a square icon whose rotation follows its position on screen. A remembered state holds the
 * angle, starting at -110 degrees. A remembered AngleStateUpdater writes into that state whenever
 * the image is laid out. The image reads the state for its rotation, so position changes feed back
 * into the drawn angle.
 */
package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read

class AnimatedAngleIcon(
    val size: Float,
    val startDp: Float,
    val density: Density,
    val endDp: Float,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.Composer
        composer.startReplaceGroup(276694703)
        var remembered = composer.rememberedValue()
        val empty: Any = androidx.compose.runtime.Composer.Empty
        if (remembered === empty) {
            // -110 is what the updater yields when the position plus the start offset is zero, so
            // the first frame matches that resting angle.
            remembered = mutableStateOf(-110.0f, structuralEqualityPolicy())
            composer.updateRememberedValue(remembered)
        }
        val angleState = remembered as MutableState<Float>
        composer.endReplaceGroup()
        val painter = composer.read { painterResource(id = 2131231954) }
        val sizeModifier = Modifier.width(size.dp).height(size.dp)
        composer.startReplaceGroup(276705370)
        // Recreate the position listener when any of its inputs changed
        val changed = composer.changed(startDp) or composer.changed(density) or composer.changed(endDp)
        var updateListener = composer.rememberedValue()
        // A rebuilt updater still writes to the same remembered angleState, so the image keeps
        // reading one state object.
        if (changed || updateListener === empty) {
            updateListener = AngleStateUpdater(startDp, density, endDp, angleState)
            composer.updateRememberedValue(updateListener)
        }
        val onPositioned = updateListener as (LayoutCoordinates) -> Unit
        composer.endReplaceGroup()
        composer.compose { Image(painter = painter, contentDescription = null, modifier = sizeModifier.onGloballyPositioned(onPositioned).rotate(angleState.value)) }
        return Unit
    }
}
