/*
 * Chooses what the share dialog shows from the runtime class of the share state and, for a loaded
 * crop, lays out the shareable pop-up. DialogScreen resolves its own defaults and hands them to
 * EPaperSharePopUp with zero default bits, so the pop-up's defaults never apply on that path. The
 * pop-up resolves the date text and logos from optional per-publication maps, with fallbacks. It
 * keeps one remembered JpegExporter holder that PopUpContentLambda and ShareClickLambda both
 * receive, while ExportJpg gets the holder's current value. The click lambda also gets a coroutine
 * scope tied to the pop-up's composition.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import sg.com.selsadex.platform.android.commonutil.datetime.parseDate
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.share.ErrorResult
import sg.com.selsadex.platform.android.epaper.share.ShareBase
import sg.com.selsadex.platform.android.epaper.share.ShareDefaults
import sg.com.selsadex.platform.android.epaper.share.SuccessResult
import sg.com.selsadex.platform.android.epaper.ui.component.EPaperShareButton
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors
import sg.com.selsadex.platform.android.uikit.component.exportjpg.ExportJpg
import sg.com.selsadex.platform.android.uikit.component.exportjpg.JpegExporter

/*
 * The e-paper share dialog (DialogActivity shows it): a spinner while the page crop downloads, an
 * alert with the error, or the share pop-up with the crop under the edition's date. Hand-driven
 * bodies with their restart lambdas (DialogScreenContentLambda, EPaperSharePopUpRecomposeLambda).
 */

/**
 * [sharingImageUri] is the share state: ShareDefaults (loading), ErrorResult or SuccessResult.
 * defaultBits 1/64/128/2048: modifier, shareButtonBackgroundColor, shareButtonIcon and
 * showSocialLogo (true) take their defaults.
 */
fun DialogScreen(
    modifier: Modifier,
    publication: Publication,
    date: String,
    textStyle: TextStyle,
    dateFormatPatternMap: ImmutableMap<Publication, SimpleDateFormat>?,
    sharingImageUri: ShareBase,
    shareButtonBackgroundColor: Long,
    shareButtonIcon: Int,
    socialLogos: ImmutableMap<Publication, Int>?,
    shareHeaderLogos: ImmutableMap<Publication, Int>?,
    showSocialLogo: Boolean,
    onErrorDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaultBits: Int,
) {
    // The group opens first, then defaults are resolved. Bit 64 gives the button the share header
    // background colour, and bit 2048 turns the social logo on.
    composer.startRestartGroup(-1389623349)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val color = if (defaultBits and 64 != 0) EPaperColors.shareHeaderBackground else shareButtonBackgroundColor
    val icon = if (defaultBits and 128 != 0) 2131231392 else shareButtonIcon
    val showLogo = if (defaultBits and 2048 != 0) true else showSocialLogo
    // Share states of any class other than the three listed compose nothing, which leaves this
    // restart group empty.
    when (sharingImageUri) {
        is ShareDefaults -> composer.compose {
            Box(modifier = usedModifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        is ErrorResult -> composer.compose {
            // Dismissing from outside goes straight to onErrorDismiss, and the confirm button gets
            // it through ErrorDialogLambda. Each slot becomes a tracked composable lambda under
            // its own fixed key, and the cast restores the composable function type.
            @Suppress("UNCHECKED_CAST")
            AlertDialog(
                onDismissRequest = onErrorDismiss,
                confirmButton = composableLambda(currentComposer, 2055181245, true, ErrorDialogLambda(onErrorDismiss)) as @Composable () -> Unit,
                title = composableLambda(currentComposer, -1437451905, true, SharingTitleLambda(sharingImageUri)) as @Composable () -> Unit,
            )
        }
        is SuccessResult -> EPaperSharePopUp(
            usedModifier, sharingImageUri.uriContent, date, publication, textStyle, dateFormatPatternMap, 2131231177, color, icon,
            socialLogos, shareHeaderLogos, showLogo, composer, 0, 0, 0,
        )
        // Other share states show nothing.
        else -> Unit
    }
    // Restart lambda with the original arguments, so a restart resolves the same defaults again.
    composer.endRestartGroup()?.updateScope(
        DialogScreenContentLambda(
            modifier, publication, date, textStyle, dateFormatPatternMap, sharingImageUri, shareButtonBackgroundColor, shareButtonIcon,
            socialLogos, shareHeaderLogos, showSocialLogo, onErrorDismiss, changed, changed1, defaultBits,
        )
    )
}

/**
 * The page crop at [uri] under the publication's title logo and the edition's [date] (yyyy-MM-dd,
 * shown in the publication's format of [dateFormatPatternMap], else as "d MMMM yyyy"), the social
 * logo of the publication under it, and the share button, which shares the whole as a JPEG once
 * the crop has loaded (ShareClickLambda). Taps on the pop-up stay in it.
 * defaultBits 1/64/128/256/2048: modifier, testImage, shareButtonBackgroundColor, shareButtonIcon
 * and showSocialLogo (true) take their defaults.
 */
fun EPaperSharePopUp(
    modifier: Modifier,
    uri: Uri?,
    date: String,
    publication: Publication,
    textStyle: TextStyle,
    dateFormatPatternMap: ImmutableMap<Publication, SimpleDateFormat>?,
    testImage: Int,
    shareButtonBackgroundColor: Long,
    shareButtonIcon: Int,
    socialLogos: ImmutableMap<Publication, Int>?,
    shareHeaderLogos: ImmutableMap<Publication, Int>?,
    showSocialLogo: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaultBits: Int,
) {
    composer.startRestartGroup(1859005163)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val placeholder = if (defaultBits and 64 != 0) 2131231177 else testImage
    val color = if (defaultBits and 128 != 0) EPaperColors.shareHeaderBackground else shareButtonBackgroundColor
    val icon = if (defaultBits and 256 != 0) 2131231392 else shareButtonIcon
    val showLogo = if (defaultBits and 2048 != 0) true else showSocialLogo
    // A null map, or a map without this publication, falls back to a new English-locale formatter,
    // which is built again on every run.
    val format = dateFormatPatternMap?.get(publication) ?: SimpleDateFormat(FormatPattern.BhEPaperMainCover.pattern, Locale.ENGLISH)
    // The date must parse as year-month-day. When parseDate returns null, the header text is empty
    // rather than failing.
    val formattedDate = parseDate(date, FormatPattern.YearMonthDay)?.let { format.format(it) } ?: ""
    // A null map or a missing key falls back to a fixed drawable resource; the header logo below
    // follows the same rule.
    val socialLogo = socialLogos?.get(publication) ?: 2131231391
    val shareHeaderLogo = shareHeaderLogos?.get(publication) ?: 2131231390
    val context = composer.read { LocalContext.current }
    // remember keeps the same holder across recompositions; its value stays null until something
    // sets it.
    val jpegExporter = composer.read { remember { mutableStateOf<JpegExporter?>(null) } }
    // This scope is cancelled when the pop-up leaves composition, and any coroutine launched in it
    // is cancelled with it.
    val scope = composer.read { rememberCoroutineScope() }
    composer.compose {
        Box(modifier = usedModifier, contentAlignment = Alignment.Center) {
            // The column takes 80% of the box's width and height, and the box centres it.
            Column(
                modifier = Modifier.fillMaxSize(0.8f).clickable(onClick = {}),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A weight with fill false lets the export area shrink when space is short but
                // never grow past its content, which keeps room for the spacer and button. White
                // is drawn behind the content.
                ExportJpg(modifier = Modifier.weight(1f, fill = false).background(Color.White), jpegExporter = jpegExporter.value) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The content object is invoked directly with the current composer and
                        // zero changed bits.
                        PopUpContentLambda(uri, placeholder, socialLogo, showLogo, jpegExporter, context, formattedDate, textStyle, shareHeaderLogo)
                            .invoke(currentComposer, 0)
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // With zero default bits, the plain Modifier and the click lambda are used as
                // given. The button sits outside ExportJpg's content.
                EPaperShareButton(Modifier, ShareClickLambda(scope, jpegExporter, context), color, icon, currentComposer, 0, 0)
            }
        }
    }
    // Restart lambda with the caller's unresolved arguments and the same bits.
    composer.endRestartGroup()?.updateScope(
        EPaperSharePopUpRecomposeLambda(
            modifier, uri, date, publication, textStyle, dateFormatPatternMap, testImage, shareButtonBackgroundColor, shareButtonIcon,
            socialLogos, shareHeaderLogos, showSocialLogo, changed, changed1, defaultBits,
        )
    )
}
