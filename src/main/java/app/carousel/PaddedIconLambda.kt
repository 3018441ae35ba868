/*
 * Draws one fixed image at width by height dp as composable content. Only the second argument is
 * used, and it must be a Composer.
 */
package app.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read



class PaddedIconLambda(val width: Float, val height: Float) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.Composer
        composer.compose { Image(painter = painterResource(id = 2131231953), contentDescription = null, modifier = Modifier.width(width.dp).height(height.dp)) }
        return Unit
    }
}
