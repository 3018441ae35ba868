/*
 * Measure policy for the image-with-header layout. It finds the image's aspect ratio, then
 * subcomposes and measures the header, logo, image and a width-limited header, in that order, and
 * hands them to ImageWithHeaderPlacement. The image must be measured before the width-limited
 * header, whose content reads the image's width.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

internal class ImageWithHeaderSubcompose(
    private val imageUri: Uri?,
    private val context: Context,
    private val testImage: Int,
    private val showSocialLogo: Boolean,
    private val dateHeaderLineCount: Int,
    private val header: (Modifier, Composer, Int) -> Unit,
    private val socialLogoDrawable: Int,
    private val painter: Painter,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val subcomposeLayout = p1 as SubcomposeMeasureScope
        val constraints = p2 as Constraints
        // Aspect ratio from the image bounds, else from the placeholder drawable, else square
        val imageAspectRatio = imageUri?.let {
            // Only opening the stream is guarded. A failure there, or a null stream, makes the let
            // yield null, so the drawable fallback is used.
            runCatching { context.contentResolver.openInputStream(it) }.getOrNull()?.use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    // A bounds-only decode fills outWidth and outHeight without building a bitmap.
                    inJustDecodeBounds = true
                }
                BitmapFactoryInstrumentation.decodeStream(inputStream, null, options)
                // Example: a 1200x800 image gives 1200 / 800 = 1.5.
                options.outWidth.toFloat() / options.outHeight
            }
        } ?: AppCompatResources.getDrawable(context, testImage)
            ?.run { intrinsicWidth.toFloat() / intrinsicHeight }
        ?: 1.0f
        // Each slot must emit at least one layout, since first() throws on an empty list, and only
        // the first one is measured. The header is measured with the incoming constraints.
        val headerPlaceable = (
            subcomposeLayout.subcompose(
                0,
                composableLambdaInstance(1980026325, true, HeaderPlaceableContent(header)) as @Composable () -> Unit
            )
        ).first().measure(constraints)
        // The logo is always composed and measured. showSocialLogo only decides whether its height
        // is reserved and whether it is placed.
        val socialLogoPlaceable = (
            subcomposeLayout.subcompose(
                3,
                composableLambdaInstance(1824554285, true, SocialLogoContent(socialLogoDrawable)) as @Composable () -> Unit
            )
        ).first().measure(constraints)
        // Example: with maxHeight 2000px, a 150px header and a 100px logo that is shown, the image
        // may use at most 1750px. The minimum sizes fall to zero.
        val imagePlaceable = (
            subcomposeLayout.subcompose(
                1,
                composableLambdaInstance(
                    -1986957985,
                    true,
                    ImagePlaceableContent(
                        aspectRatio = imageAspectRatio,
                        painter = painter,
                    ),
                ) as @Composable () -> Unit
            )
        ).first().measure(
            Constraints(
                maxWidth = constraints.maxWidth,
                maxHeight = constraints.maxHeight - headerPlaceable.height - if (showSocialLogo) {
                    socialLogoPlaceable.height
                } else {
                    0
                },
            )
        )
        val headerConstraintPlaceable = (
            subcomposeLayout.subcompose(
                2,
                composableLambdaInstance(
                    658038261,
                    true,
                    HeaderConstraintToImageWidthContent(
                        header = header,
                        subcomposeLayout = subcomposeLayout,
                        imagePlaceable = imagePlaceable,
                    ),
                ) as @Composable () -> Unit
            )
        ).first().measure(constraints)
        // Adds 30% of the header height for each date line after the first, truncated. Three lines
        // with a 100px header give (3 - 1) * 100 * 0.3 = 60px, and one line gives 0.
        val multipleDateLineOffset = ((dateHeaderLineCount - 1) * headerPlaceable.height * 0.3).toInt()
        // The layout is as wide as the image. Its height adds up the header, offset, image and,
        // when shown, the logo.
        return subcomposeLayout.layout(
            imagePlaceable.width,
            headerPlaceable.height +
                    multipleDateLineOffset +
                    imagePlaceable.height +
                    if (showSocialLogo) {
                        socialLogoPlaceable.height
                    } else {
                        0
                    },
            placementBlock = ImageWithHeaderPlacement(
                headerConstraintToImageWidth = headerConstraintPlaceable,
                imagePlaceable = imagePlaceable,
                headerPlaceable = headerPlaceable,
                multipleDateLineOffset = multipleDateLineOffset,
                showSocialLogo = showSocialLogo,
                socialLogo = socialLogoPlaceable,
            )
        )
    }
}
