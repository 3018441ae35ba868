package sg.com.selsadex.platform.android.epaper.ui.share

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/*
 * The image the e-paper share pop-up shares: the date header over the page crop, the social logo
 * under it (ImageWithHeaderSubcompose measures them, ImageWithHeaderPlacement places them).
 * Hand-driven bodies with their restart lambdas (ImageWithHeaderRecompose, SocialLogoRecompose).
 */

/**
 * [imageUri] loads without hardware bitmaps (the exporter draws it into a software canvas);
 * [imageLoaded] runs once it has loaded. Without an image, [testImage] shows.
 * defaultBits 1/4/8/16/32/64/128: modifier, imageLoaded, testImage, header ("Default Header"),
 * socialLogoDrawable, showSocialLogo (true) and dateHeaderLineCount (1) take their defaults.
 */
fun ImageWithHeader(
    modifier: Modifier?,
    imageUri: Uri?,
    imageLoaded: (() -> Unit)?,
    testImage: Int,
    header: (Modifier, Composer, Int) -> Any?,
    socialLogoDrawable: Int,
    showSocialLogo: Boolean,
    dateHeaderLineCount: Int,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(-646712468)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier ?: Modifier
    val loaded = if (defaultBits and 4 != 0) null else imageLoaded
    val placeholder = if (defaultBits and 8 != 0) 2131231177 else testImage
    val header3: (Modifier, Composer, Int) -> Any? = if (defaultBits and 16 != 0) ImageWithHeaderLambdas.imageWithHeaderLambda else header
    val usedHeader: (Modifier, Composer, Int) -> Unit = { headerModifier, headerComposer, headerChanged -> header3(headerModifier, headerComposer, headerChanged) }
    val logo = if (defaultBits and 32 != 0) 2131231391 else socialLogoDrawable
    val showLogo = if (defaultBits and 64 != 0) true else showSocialLogo
    val lineCount = if (defaultBits and 128 != 0) 1 else dateHeaderLineCount
    val context = composer.read { LocalContext.current }
    val painter = composer.read {
        if (imageUri == null) painterResource(placeholder)
        else rememberAsyncImagePainter(
            model = ImageRequest.Builder(context).data(imageUri).allowHardware(false).build(),
            onState = loaded?.let { PainterStateListener(it) },
        )
    }
    @Suppress("UNCHECKED_CAST")
    val measurePolicy = ImageWithHeaderSubcompose(imageUri, context, placeholder, showLogo, lineCount, usedHeader, logo, painter)
        as SubcomposeMeasureScope.(Constraints) -> MeasureResult
    composer.compose {
        SubcomposeLayout(modifier = usedModifier, measurePolicy = measurePolicy)
    }
    composer.endRestartGroup()?.updateScope(
        ImageWithHeaderRecompose(modifier, imageUri, imageLoaded, testImage, header, socialLogoDrawable, showSocialLogo, dateHeaderLineCount, changed, defaultBits)
    )
}

/** The social logo on white, 12 dp with 10 dp around. defaultBits 1/2: modifier and socialLogo take their defaults. */
fun SocialLogo(modifier: Modifier?, socialLogo: Int, composer: Composer, changed: Int, defaultBits: Int) {
    composer.startRestartGroup(1369040385)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier ?: Modifier
    val logo = if (defaultBits and 2 != 0) 2131231391 else socialLogo
    composer.compose {
        Column(modifier = usedModifier.background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.padding(10.dp).size(12.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
    composer.endRestartGroup()?.updateScope(SocialLogoRecompose(modifier, socialLogo, changed, defaultBits))
}
