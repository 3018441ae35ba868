/*
 * Shows one edition's cover. EPaperCover builds the image request and a load state keyed by the
 * image URL. It passes them, with the styles, colours and callbacks, to EPaperCoverBody and runs
 * the composable that EPaperCoverBody returns. The image area switches on ImageState between the
 * loaded Image and a shimmer placeholder. The button's inside comes from EPaperCoverButtonBody,
 * and EPaperCoverButtonContent picks by ButtonState between a progress ring and the label drawn by
 * EPaperCoverButtonComponent. Colours are chosen by LocalEPaperColors.isDark and stored as Longs
 * holding packed Compose colour values.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.compose
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData
import epaper.data.EPaperCoverData
import epaper.data.HiddenButtonState
import epaper.data.IssueOpenedEvent
import epaper.data.IssueProgressEvent
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.events.EventType
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors
import shimmer.ShimmerBrushColors
import shimmer.rememberShimmerBrush
import styles.EPaperCoverTextStyles

/*
 * The e-paper cover (the home screen's cover of the selected edition): its date labels (a tap opens
 * the calendar), the cover image (a shimmer until it loads; a tap reports EPAPER_COVER_CLICKED) and
 * the button over it, which shows the edition's download (ButtonState) or its label. The body is
 * EPaperCoverBody; the button's parts are hand-driven with their restart lambdas
 * (EPaperCoverButtonSlot, EPaperCoverButtonContentSlot, EPaperCoverButtonComponentSlot,
 * EPaperCoverShimmerSkeletonSlot).
 */

@Composable
fun EPaperCover(
    imageUrl: String,
    ePaperCoverData: EPaperCoverData,
    modifier: Modifier = Modifier,
    locale: Locale = Locale.ENGLISH,
    colors: EPaperCoverColors = EPaperCoverColors(),
    buttonData: EPaperCoverButtonData = EPaperCoverButtonData(""),
    textStyles: EPaperCoverTextStyles = EPaperCoverTextStyles(),
    shimmerBrushColors: ShimmerBrushColors = ShimmerBrushColors(),
    onClick: (EventType, String?) -> Unit = EPaperCoverButtonNoOpClick,
    onButtonClick: (EventType, String?) -> Unit = EPaperCoverButtonNoOpClick,
    onDateComponentClicked: () -> Unit = {},
    state: ButtonState = HiddenButtonState,
) {
    val context = LocalContext.current
    // Keyed on imageUrl, the request is built once per URL, with the context current at that time.
    val imageRequest = remember(imageUrl) { ImageRequest.Builder(context).data(imageUrl).build() }
    // A new URL starts a fresh state at LOADING, so the shimmer shows until the state reaches
    // SUCCESS.
    val imageState = remember(imageUrl) { mutableStateOf(ImageState.LOADING) }
    // EPaperCoverBody returns a composable function, and the trailing () runs it in this
    // composition.
    EPaperCoverBody(modifier, ePaperCoverData, textStyles, colors, onDateComponentClicked, imageRequest, imageState, state, locale,
        buttonData, onButtonClick, shimmerBrushColors, onClick)()
}

/** The cover's day of the week, date and custom line, in the theme's light or dark title colours. */
@Composable
internal fun EPaperCoverDateComponent(data: EPaperCoverData, textStyles: EPaperCoverTextStyles, colors: EPaperCoverColors, modifier: Modifier = Modifier) {
    // The app theme's flag, not the system dark setting, chooses each colour pair.
    val dark = LocalEPaperColors.current.isDark
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // dateLarge uses the day-of-week style and dateSmall the date style.
        Text(data.dateLarge, style = textStyles.dayOfWeekTextStyle.copy(color = if (dark) colors.ePaperTitleDayOfWeekTextColorDark else colors.ePaperTitleDayOfWeekTextColorLight))
        Text(data.dateSmall, style = textStyles.dateTextStyle.copy(color = if (dark) colors.ePaperTitleDateTextColorDark else colors.ePaperTitleDateTextColorLight))
        // An empty customText adds no Text, so no blank line takes space.
        if (data.customText.isNotEmpty()) {
            Text(data.customText, style = textStyles.customTextStyle.copy(color = if (dark) colors.ePaperTitleCustomTextColorDark else colors.ePaperTitleCustomTextColorLight))
        }
    }
}

/** The loaded cover (a tap anywhere reports a cover click), or the shimmer while it loads or after it failed (a tap then retries). */
@Composable
internal fun EPaperCoverImageContent(
    painter: AsyncImagePainter,
    imageState: ImageState,
    buttonState: ButtonState,
    shimmerBrushColors: ShimmerBrushColors,
    data: EPaperCoverData,
    ePaperClicked: (EventType, String?) -> Unit,
) {
    // Only SUCCESS shows the image; LOADING and every other state show the shimmer.
    if (imageState == ImageState.SUCCESS) {
        // pointerInput is keyed on the callback, so a new callback restarts tap detection with it;
        // dateSmall doubles as the image's accessibility text.
        Image(
            painter = painter,
            contentDescription = data.dateSmall,
            modifier = Modifier.padding(top = 16.dp).pointerInput(ePaperClicked) { detectEPaperCoverTaps(ePaperClicked) },
        )
    } else {
        // The placeholder takes 80 percent of the width. aspectRatio is width over height, so its
        // height is about 1.48 times its width. The click action receives the current imageState.
        ePaperCoverShimmerSkeleton(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(0.8f).aspectRatio(0.6775568f)
                .clickable(onClick = EPaperCoverImageClickAction(imageState, ePaperClicked)),
            shimmerBrush = rememberShimmerBrush(shimmerBrushColors),
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Composable entry for the shimmer placeholder; it passes 0 for defaultBits because Kotlin has
 * already applied the defaults.
 */
@Composable
internal fun ePaperCoverShimmerSkeleton(modifier: Modifier = Modifier, shimmerBrush: Brush, contentScale: ContentScale = ContentScale.FillBounds) =
    EPaperCoverShimmerSkeleton(modifier, shimmerBrush, contentScale, currentComposer, 0, 0)

/** A placeholder of the cover's size painted with the shimmer. defaultBits 1/4: modifier and contentScale take their defaults. */
internal fun EPaperCoverShimmerSkeleton(modifier: Modifier, shimmer: Brush, contentScale: ContentScale, composer: Composer?, changed: Int, defaultBits: Int) {
    // composer must not be null, since the !! throws otherwise.
    val c = composer!!.startRestartGroup(-1460391216)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val scale = if (defaultBits and 4 != 0) ContentScale.FillBounds else contentScale
    // BrushPainter fills the image's bounds with the shimmer brush, and a null contentDescription
    // keeps it out of accessibility text.
    c.compose { Image(painter = BrushPainter(shimmer), contentDescription = null, modifier = usedModifier, contentScale = scale) }
    c.endRestartGroup()?.updateScope(EPaperCoverShimmerSkeletonSlot(modifier, shimmer, contentScale, changed, defaultBits))
}

/**
 * Composable entry for the cover button; buttonState is a function, so the state is read inside
 * the button's content rather than here.
 */
@Composable
internal fun ePaperCoverButton(
    buttonState: () -> ButtonState,
    modifier: Modifier = Modifier,
    locale: Locale,
    ePaperCoverButtonData: EPaperCoverButtonData,
    enableTextStyle: TextStyle,
    colors: EPaperCoverButtonColors,
    onButtonClicked: (EventType, String?) -> Unit,
) = EPaperCoverButton(buttonState, modifier, locale, ePaperCoverButtonData, enableTextStyle, colors, onButtonClicked, currentComposer, 0, 0)

/**
 * The button over the cover, in the theme's cover button colour; a tap reports COVER_BUTTON_CLICKED
 * with its label (EPaperCoverButtonClick). defaultBits 2: modifier takes its default.
 */
@Suppress("UNCHECKED_CAST")
internal fun EPaperCoverButton(
    buttonState: () -> ButtonState,
    modifier: Modifier,
    locale: Locale,
    data: EPaperCoverButtonData,
    textStyle: TextStyle,
    colors: EPaperCoverButtonColors,
    onClick: (EventType, String?) -> Unit,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(1617016553)
    val usedModifier = if (defaultBits and 2 != 0) Modifier else modifier
    c.compose {
        val dark = LocalEPaperColors.current.isDark
        // The caller's modifier comes first and the 16 dp bottom padding follows; the click action
        // is built from the callback and the button data.
        Button(
            onClick = EPaperCoverButtonClick(onClick, data),
            modifier = usedModifier.padding(bottom = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color((if (dark) colors.coverButtonDark else colors.coverButtonLight).toULong())),
            content = EPaperCoverButtonBody(buttonState, textStyle, data, colors) as @Composable RowScope.() -> Unit,
        )
    }
    // The raw modifier is stored with defaultBits, so bit 2 is checked again on restart.
    c.endRestartGroup()?.updateScope(EPaperCoverButtonSlot(buttonState, modifier, locale, data, textStyle, colors, onClick, changed, defaultBits))
}

/** The button's inside: the download's progress while the edition downloads or opens, else its label. defaultBits 16: modifier. */
internal fun EPaperCoverButtonContent(
    buttonState: () -> ButtonState,
    textStyle: TextStyle,
    data: EPaperCoverButtonData,
    colors: EPaperCoverButtonColors,
    modifier: Modifier,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(-1043614311)
    val usedModifier = if (defaultBits and 16 != 0) Modifier else modifier
    // buttonState() is called inside this group, so this is where the state is read. An
    // IssueProgressEvent shows a ring whose progress lambda reads state.progress when drawn. An
    // IssueOpenedEvent shows an indeterminate ring.
    when (val state = buttonState()) {
        is IssueProgressEvent -> c.compose { CircularProgressIndicator(progress = { state.progress }, modifier = usedModifier.size(24.dp)) }
        is IssueOpenedEvent -> c.compose { CircularProgressIndicator(modifier = usedModifier.size(24.dp)) }
        else -> EPaperCoverButtonComponent(colors, data, usedModifier, textStyle, c, 0, 0)
    }
    // The restart lambda keeps the function, not a captured state, so a restart reads the newest
    // ButtonState.
    c.endRestartGroup()?.updateScope(EPaperCoverButtonContentSlot(buttonState, textStyle, data, colors, modifier, changed, defaultBits))
}

/** The button's label in the theme's cover button text colour. defaultBits 4: modifier. */
internal fun EPaperCoverButtonComponent(
    colors: EPaperCoverButtonColors,
    data: EPaperCoverButtonData,
    modifier: Modifier,
    buttonTextStyle: TextStyle,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {
    // Fixed group key for this body, which must pair with the endRestartGroup below.
    val c = composer!!.startRestartGroup(-370140245)
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    c.compose {
        val dark = LocalEPaperColors.current.isDark
        Row(modifier = usedModifier, verticalAlignment = Alignment.CenterVertically) {
            // The Row centres the label vertically; only buttonText is shown, in the text colour
            // that matches the theme.
            Text(data.buttonText, style = buttonTextStyle.copy(color = Color((if (dark) colors.coverButtonTextDark else colors.coverButtonTextLight).toULong())))
        }
    }
    c.endRestartGroup()?.updateScope(EPaperCoverButtonComponentSlot(colors, data, modifier, buttonTextStyle, changed, defaultBits))
}
