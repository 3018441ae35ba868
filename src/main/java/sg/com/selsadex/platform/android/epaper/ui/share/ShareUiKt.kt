/*
 * Renders the share flow for an e-paper page: DialogScreen shows a loading spinner, an error
 * dialog or the share pop-up, depending on the ShareBase state it gets. The pop-up builds a
 * preview with ImageWithHeader, wraps it in ExportJpg, and its share button exports that preview
 * through a JpegExporter kept in Compose state. ImageWithHeader loads the remote image with Coil,
 * or uses a drawable when there is no uri, and places the image and a logo column side by side or
 * stacked in one SubcomposeLayout pass. The exporter is set after the first composition and
 * cleared when the image fails, so a press before then or after a failure exports nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import datetime.parseDate

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch

import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.share.ErrorResult
import sg.com.selsadex.platform.android.epaper.share.ShareBase
import sg.com.selsadex.platform.android.epaper.share.ShareDefaults
import sg.com.selsadex.platform.android.epaper.share.SuccessResult
import sg.com.selsadex.platform.android.epaper.ui.component.ShareButton
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors
import sg.com.selsadex.platform.android.uikit.component.exportjpg.ExportJpg
import sg.com.selsadex.platform.android.uikit.component.exportjpg.JpegExporter

/**
 * Chooses the UI from the runtime type of shareState, and only the success branch forwards the
 * publication, date, icon and layout arguments. The default icon is a drawable resource id, and
 * both icon maps default to empty, which makes the pop-up use its own default ids.
 */
@Composable
fun DialogScreen(
    modifier: Modifier = Modifier,
    publication: Publication? = null,
    articleId: String = "",
    titleTextStyle: TextStyle = TextStyle(),
    titleDateFormatsMap: ImmutableMap<Publication, SimpleDateFormat>? = null,
    shareState: ShareBase = ShareDefaults,
    shareButtonColor: Color = EPaperColors.shareHeaderBackground,
    shareButtonIcon: Int = 2131231392,
    socialLogoIconsMap: ImmutableMap<Publication, Int> = persistentMapOf(),
    titleIconsMap: ImmutableMap<Publication, Int> = persistentMapOf(),
    isHorizontal: Boolean = true,
    onDismiss: () -> Unit = {}
) {
    // Treats the ShareDefaults state as loading: fillMaxSize(0.1f) makes the spinner a tenth of
    // the box in each dimension, centred.
    if (shareState is ShareDefaults) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize(0.1f)
                    .align(Alignment.Center)
                    .background(Color.Blue)
            )
        }
    } else if (shareState is ErrorResult) {
        // Both dismissing the dialog and pressing OK call onDismiss, so the caller decides what
        // happens next. The height stays between 200 and 300 dp whatever the message length.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 300.dp),
            text = {
                Text(text = shareState.message)
            }
        )
    }
    else if (shareState is SuccessResult) {
        // The uri may be null, and ImageWithHeader then shows the header icon instead of a remote
        // image.
        val uri = shareState.uriContent
        EPaperSharePopUp(
            modifier,
            uri = uri,
            articleId = articleId,
            publication = publication,
            titleTextStyle = titleTextStyle,
            titleDateFormatsMap = titleDateFormatsMap,
            shareButtonColor = shareButtonColor,
            shareButtonIcon = shareButtonIcon,
            socialLogoIconsMap = socialLogoIconsMap,
            titleIconsMap = titleIconsMap,
            isHorizontal = isHorizontal
        )
    }
    else {
        // Other share states show nothing.
    }
}

/**
 * Works out the date caption and icons first, then builds the preview and the share button, which
 * share exportState so the button can export what ExportJpg wraps.
 */
@Composable
fun EPaperSharePopUp(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    articleId: String = "",
    publication: Publication? = null,
    titleTextStyle: TextStyle = TextStyle(),
    titleDateFormatsMap: ImmutableMap<Publication, SimpleDateFormat>? = null,
    headerIcon: Int = 2131231177,
    shareButtonColor: Color = EPaperColors.shareHeaderBackground,
    shareButtonIcon: Int = 2131231392,
    socialLogoIconsMap: ImmutableMap<Publication, Int> = persistentMapOf(),
    titleIconsMap: ImmutableMap<Publication, Int> = persistentMapOf(),
    isHorizontal: Boolean = true
) {
    // Uses the publication's own date format if the map has one; a null map or a missing key falls
    // back to an English formatter with the main-cover pattern.
    val sdf : DateFormat = titleDateFormatsMap?.get(publication)
        ?: SimpleDateFormat(FormatPattern.BhEPaperMainCover.pattern, Locale.ENGLISH)
    // Reads articleId as a year-month-day date. When parseDate gives null, for example with the
    // default empty articleId, the caption below the logo is an empty string.
    val date = parseDate(articleId, FormatPattern.YearMonthDay)
    val shareDate = if (date != null) sdf.format(date) else ""
    // An empty map or a publication with no entry both fall back to the same default drawable id,
    // so a partial map only overrides the publications it lists.
    val titleIcon = if (titleIconsMap.isEmpty()) 2131231390 else titleIconsMap[publication] ?: 2131231390
    val socialLogoIcon =
        if (socialLogoIconsMap.isEmpty()) 2131231391 else socialLogoIconsMap[publication] ?: 2131231391
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // Takes 80% of the space the outer box allows, with the preview and button centred inside
        // it.
        Column(
            modifier = Modifier.fillMaxSize(0.8f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // Starts null and stays null until the LaunchedEffect below runs, so a share press
            // that comes earlier does nothing.
            val exportState = remember { mutableStateOf<JpegExporter?>(null) }
            // weight with fill = false lets the preview shrink so the spacer and button still fit,
            // but never stretches it past its measured size.
            ExportJpg(
                modifier = Modifier
                    .weight(1f, fill = false)
                    // Swallows taps on the preview.
                    .clickable { },
                exporter = exportState.value
            ) {
                // Keyed on context, so a new exporter is made only when the context changes, not
                // on every recomposition.
                LaunchedEffect(context) {
                    exportState.value = JpegExporter(context)
                }
                // Clearing the exporter on a load error stops a failed image from being exported.
                // The custom socialLogo slot stacks the logo, the title icon and the date caption.
                ImageWithHeader(
                    uri = uri,
                    onError = { exportState.value = null },
                    headerIcon = headerIcon,
                    socialLogo = { iconRes ->
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            SocialLogo(iconRes = iconRes)
                            Image(
                                painter = painterResource(id = titleIcon),
                                contentDescription = null
                            )
                            Text(text = shareDate, style = titleTextStyle)
                        }
                    },
                    socialLogoIcon = socialLogoIcon,
                    isHorizontal = isHorizontal
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            val scope = rememberCoroutineScope()
            ShareButton(
                onClick = {
                    scope.launch {
                        // The safe call makes the press a no-op while the exporter is null; the
                        // export runs in the composition's scope, so leaving the screen cancels
                        // it.
                        exportState.value?.export(context)
                    }
                },
                backgroundColor = shareButtonColor,
                iconRes = shareButtonIcon
            )
        }
    }
}

/**
 * Lays out the image first, then caps the logo's width at imageWidth / logoWidthDivisor, which
 * gives the logo's size a dependence on the image's measured size.
 */
@Composable
fun ImageWithHeader(
    modifier: Modifier = Modifier,
    uri: Uri? = null,
    onError: () -> Unit = {},
    headerIcon: Int = 2131231177,
    socialLogo: @Composable (Int) -> Unit = { SocialLogo(iconRes = it) },
    socialLogoIcon: Int = 2131231391,
    isHorizontal: Boolean = true,
    logoWidthDivisor: Int = 1
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // Asks Coil not to use hardware bitmaps, so the decoded image can be drawn onto a software
        // canvas. The request also sends a fixed User-Agent header.
        val imageRequest = ImageRequest.Builder(context)
            .setHeader("User-Agent", "Android")
            .data(uri)
            .allowHardware(false)
            .build()

        // The painter is always created so the composable calls stay the same, then dropped when
        // uri is null. The onState callback is rebuilt only when onError changes, and only the
        // Error state triggers it.
        val painter = rememberAsyncImagePainter(
            model = imageRequest,
            onState = remember(onError) {
                { state: AsyncImagePainter.State ->
                    if (state is AsyncImagePainter.State.Error) {
                        onError()
                    }
                }
            }
        ).takeIf { uri != null }
        // Without a uri the header icon is shown instead of the remote image.
        val imagePainter = painter ?: painterResource(id = headerIcon)

        // Each subcompose key gives the image and the logo their own composition slot, so the logo
        // can be measured after the image's size is known.
        SubcomposeLayout(
            modifier = Modifier.background(Color.White)
        ) { constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val image = subcompose("image") {
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }.map { it.measure(looseConstraints) }
            // maxOfOrNull with a 0 fallback keeps the sizes at zero when a slot emits nothing.
            val imageWidth = image.maxOfOrNull { it.width } ?: 0
            val imageHeight = image.maxOfOrNull { it.height } ?: 0

            // coerceAtLeast(1) stops a zero or negative divisor from dividing by zero. With a 300
            // px wide image and a divisor of 2, the logo can be at most 150 px wide.
            val logoConstraints = looseConstraints.copy(maxWidth = imageWidth / logoWidthDivisor.coerceAtLeast(1))
            val logo = subcompose("logo") {
                socialLogo(socialLogoIcon)
            }.map { it.measure(logoConstraints) }
            val logoWidth = logo.maxOfOrNull { it.width } ?: 0
            val logoHeight = logo.maxOfOrNull { it.height } ?: 0

            // Horizontal puts the logo beside the image, otherwise below it.
            val width = if (isHorizontal) imageWidth + logoWidth else maxOf(imageWidth, logoWidth)
            // Example: image 300x400 and logo 100x150. Horizontal gives 400x400 and vertical gives
            // 300x550.
            val height = if (isHorizontal) maxOf(imageHeight, logoHeight) else imageHeight + logoHeight
            // The image always sits at the top-left, and the logo goes after it along the chosen
            // axis, centred on the other axis.
            layout(width, height) {
                image.forEach { it.placeRelative(0, 0) }
                logo.forEach {
                    if (isHorizontal) {
                        // With the example above, the logo sits at x = 300 and y = (400 - 150) / 2
                        // = 125.
                        it.placeRelative(imageWidth, (height - it.height) / 2)
                    } else {
                        // With the example above, the logo sits at x = (300 - 100) / 2 = 100 and y
                        // = 400, just below the image.
                        it.placeRelative((width - it.width) / 2, imageHeight)
                    }
                }
            }
        }
    }
}

/**
 * Shows a drawable on a white background. It is the default logo slot of ImageWithHeader and the
 * top of the pop-up's caption column.
 */
@Composable
fun SocialLogo (
    modifier: Modifier = Modifier,
    iconRes: Int = 2131231391
) {
    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 10 dp padding is applied before size, so the icon draws at 12 dp inside a 32 dp
        // square.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .size(12.dp),
            contentScale = ContentScale.Fit
        )
    }
}
