/*
 * Provides four fixed pieces of composable content, chosen by kind and exposed as shared companion
 * instances. They are a looping Lottie animation, two images sized to a share of the available
 * height with a set aspect ratio, and one image at its own size. Only kind 0 reads the third
 * argument, as a Number. Every kind needs a Composer as the second argument.
 */
package app.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.compose
import app.compose.read
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition



class IconContentLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val changed = (o3 as Number).toInt()
                // Skip the content when the composer allows skipping
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Int.MAX_VALUE iterations keep the animation repeating for as long as it is
                    // shown.
                    composer.compose { LottieAnimation(composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(2132017188)).value, modifier = Modifier, iterations = Int.MAX_VALUE) }
                }
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val modifier = Modifier.fillMaxHeight(0.6f)
                // With the true flag the height constraint is applied first and the width follows
                // the ratio, so 100 px of available height gives a 60 by 60 image.
                composer.compose { Image(painter = painterResource(id = 2131231950), contentDescription = null, modifier = modifier.aspectRatio(1.0f, true)) }
            }
            2 -> {
                val composer = o2 as androidx.compose.runtime.Composer
                composer.compose { Image(painter = painterResource(id = 2131231959), contentDescription = null, modifier = Modifier) }
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.Composer
                val modifier = Modifier.fillMaxHeight(0.54f)
                // For 100 px of available height this gives an image 54 px tall and about 52 px
                // wide.
                composer.compose { Image(painter = painterResource(id = 2131231956), contentDescription = null, modifier = modifier.aspectRatio(0.97f, true)) }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val buttonContent: IconContentLambda = IconContentLambda(0)

        @JvmField
        val iconContent: IconContentLambda = IconContentLambda(1)

        @JvmField
        val secondIconContent: IconContentLambda = IconContentLambda(2)

        @JvmField
        val thirdIconContent: IconContentLambda = IconContentLambda(3)
    }
}
