/*
 * Draws a square image of size dp, with kind choosing both the image and its tilt. Kind 0 is
 * upright, kind 1 turns by 75 degrees and any other kind by -75 degrees. The painter is fetched
 * through composer.read before the Image is passed to composer.compose.
 */
package app.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read



class SizedIconLambda(val size: Float, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val painter = composer.read { painterResource(id = 2131231951) }
                val modifier = Modifier
                composer.compose { Image(painter = painter, contentDescription = null, modifier = modifier.width(size.dp).height(size.dp)) }
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val painter = composer.read { painterResource(id = 2131231957) }
                val modifier = Modifier
                // Rotation comes after sizing, so it turns the drawn image within its size-by-size
                // bounds without changing the space it takes in layout.
                composer.compose { Image(painter = painter, contentDescription = null, modifier = modifier.width(size.dp).height(size.dp).rotate(75.0f)) }
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val painter = composer.read { painterResource(id = 2131231958) }
                val modifier = Modifier
                composer.compose { Image(painter = painter, contentDescription = null, modifier = modifier.width(size.dp).height(size.dp).rotate(-75.0f)) }
            }
        }
        return Unit
    }
}
