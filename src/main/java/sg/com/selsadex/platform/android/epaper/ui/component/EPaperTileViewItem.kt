/*
 * Draws one e-paper tile by passing its arguments down a chain of bodies that each take an
 * explicit Composer. The @Composable overloads pass their arguments on with currentComposer and
 * zero changed and default bits, so Kotlin's own defaults are already filled in. The explicit
 * bodies instead swap in defaults for each set bit of defaultBits. Each body opens a restart group
 * first and, after its content, gives the returned scope a lambda holding its unresolved
 * arguments, so a restart runs the body again with the same bits. The cover keeps an ImageState
 * per ImageRequest that its state listener writes and its content reads.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.compose.compose
import app.compose.read
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import epaper.data.ButtonState
import epaper.data.DownloadedButtonState
import epaper.data.EPaperCoverData
import epaper.data.HiddenButtonState
import java.util.Date
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState
import shimmer.ShimmerBrushColors
import style.TextStyles

/*
 * One tile of the e-paper tile view: the edition's cover (a shimmer until it loads), the button of
 * its download over it and its day and date under it. Hand-driven bodies with the restart lambdas
 * the Compose compiler emits for them (EPaperTileViewItemComposable, TileViewItemCoverContent,
 * TileViewItemCoverImageComposable, TileViewItemDateContentComposable); the tile's layout is
 * EPaperTileViewItemContent, the cover's TileViewItemCoverComposable.
 */

/**
 * localInspectionDrawable is the cover's placeholder drawable (0: none). defaultBits 8/32/64/128/1024/2048:
 * modifier, colors, textStyles, localInspectionDrawable, onItemButtonClicked and onAnimationCompleted take their defaults.
 */
internal fun EPaperTileViewItem(
    imageUrl: String,
    data: EPaperCoverData,
    date: Date?,
    modifier: Modifier,
    isDarkModeEnabled: Boolean,
    colors: EPaperTileViewItemColors,
    textStyles: TextStyles,
    localInspectionDrawable: Int,
    buttonState: ButtonState,
    onItemClicked: () -> Unit,
    onItemButtonClicked: () -> Unit,
    onAnimationCompleted: (date: Date) -> Unit,
    composer: Composer?,
    changedBits: Int,
    changedBits1: Int,
    defaultBits: Int,
) {
    // The composer must not be null: the !! throws before any group is opened, so nothing is left
    // half-started.
    val c = composer!!.startRestartGroup(1046370402)
    // Bits map to parameters by position. For example, defaultBits 40 (8 + 32) replaces modifier
    // and colors and keeps the given textStyles, placeholder and both callbacks. Bits for the
    // required parameters are never tested.
    val usedModifier = if (defaultBits and 8 != 0) Modifier else modifier
    val usedColors = if (defaultBits and 32 != 0) EPaperTileViewItemColors() else colors
    val usedStyles = if (defaultBits and 64 != 0) TextStyles() else textStyles
    val placeholder = if (defaultBits and 128 != 0) 0 else localInspectionDrawable
    val buttonClicked = if (defaultBits and 1024 != 0) EPaperTileViewItemEmptyAction else onItemButtonClicked
    val completed = if (defaultBits and 2048 != 0) EPaperTileViewItemEmptyDateCallback else onAnimationCompleted
    c.compose {
        val context = LocalContext.current
        // Keyed on the URL and placeholder only, so the request is rebuilt when either changes and
        // is reused across every other recomposition, even if the context changes.
        val imageRequest = remember(imageUrl, placeholder) {
            // A placeholder of 0 leaves the builder's placeholder unset; any other value is passed
            // to it as a drawable resource.
            ImageRequest.Builder(context).data(imageUrl).apply { if (placeholder != 0) placeholder(placeholder) }.build()
        }
        // The content object is built from the resolved values and invoked at once inside the
        // compose block.
        EPaperTileViewItemContent(usedModifier, data, usedStyles, usedColors, imageRequest, buttonState, isDarkModeEnabled,
            onItemClicked, buttonClicked, date, completed)()
    }
    // endRestartGroup returns null when the body needs no restart scope. The lambda keeps the
    // caller's original arguments, so defaults are chosen again from the same defaultBits on each
    // restart.
    c.endRestartGroup()?.updateScope(
        EPaperTileViewItemComposable(imageUrl, data, date, modifier, isDarkModeEnabled, colors, textStyles, localInspectionDrawable,
            buttonState, onItemClicked, onItemButtonClicked, onAnimationCompleted, changedBits, changedBits1, defaultBits)
    )
}

/**
 * Passes zero changed and default bits, so every argument, Kotlin defaults included, is used
 * exactly as given.
 */
@Composable
@JvmName("TileViewItemCoverContent")
internal fun TileViewItemCover(
    imageRequest: ImageRequest,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    isDarkModeEnabled: Boolean,
    onItemClicked: () -> Unit = TileViewItemCoverEmptyAction,
) = TileViewItemCover(imageRequest, buttonState, modifier, isDarkModeEnabled, onItemClicked, currentComposer, 0, 0)

/** The tile's cover: the shimmer while it loads (a tap after a failure asks again), then the image. defaultBits 4/16: modifier, onItemClicked. */
internal fun TileViewItemCover(
    imageRequest: ImageRequest,
    buttonState: ButtonState,
    modifier: Modifier,
    isDarkModeEnabled: Boolean,
    onItemClicked: () -> Unit,
    composer: Composer?,
    changedBits: Int,
    defaultBits: Int,
) {
    // Same order as the tile: a non-null composer, the group opened, then defaults resolved from
    // bits 4 and 16.
    val c = composer!!.startRestartGroup(-1202569183)
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    val clicked = if (defaultBits and 16 != 0) TileViewItemCoverEmptyAction else onItemClicked
    c.compose {
        // A new ImageRequest starts a new holder at LOADING, so a changed cover never shows the
        // previous request's state. The listener below writes into this holder.
        val imageState = remember(imageRequest) { mutableStateOf(ImageState.LOADING) }
        // The dark theme dims the placeholder's shimmer.
        val shimmer = remember(isDarkModeEnabled) {
            // Remembered per theme flag, so the colour list is built again only when the flag
            // flips.
            if (isDarkModeEnabled) ShimmerBrushColors(listOf(Color.DarkGray, Color.Gray, Color.DarkGray)) else ShimmerBrushColors()
        }
        // The state listener is remembered per holder, so it is rebuilt exactly when a new request
        // creates a new holder.
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = usedModifier,
            onState = remember(imageState) { TileViewItemCoverImageStateListener(imageState) },
            // The content class's composable invoke is called directly (an interface call would miss its composer parameters).
            content = { TileViewItemCoverComposable(imageState, clicked, shimmer, buttonState)(this) },
        )
    }
    // Restart lambda with the original arguments, so defaults are resolved again from defaultBits.
    c.endRestartGroup()?.updateScope(TileViewItemCoverContent(imageRequest, buttonState, modifier, isDarkModeEnabled, onItemClicked, changedBits, defaultBits))
}

/**
 * Passes zero bits, so the Kotlin defaults here are final.
 */
@Composable
@JvmName("TileViewItemCoverImageContent")
internal fun TileViewItemCoverImage(
    buttonState: ButtonState,
    aspectRatio: Float,
    painter: AsyncImagePainter,
    modifier: Modifier = Modifier,
    onItemClicked: () -> Unit = TileViewItemCoverImageEmptyAction,
) = TileViewItemCoverImage(buttonState, aspectRatio, painter, modifier, onItemClicked, currentComposer, 0, 0)

/**
 * The loaded cover at its own aspect ratio; a tap goes to onItemClicked. A cover whose edition is
 * neither downloaded nor hidden (its download runs, finished or failed) is dimmed under its button.
 * defaultBits 8/16: modifier, onItemClicked.
 */
internal fun TileViewItemCoverImage(
    buttonState: ButtonState,
    aspectRatio: Float,
    painter: AsyncImagePainter,
    modifier: Modifier,
    onItemClicked: () -> Unit,
    composer: Composer?,
    changedBits: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(-1877457270)
    val usedModifier = if (defaultBits and 8 != 0) Modifier else modifier
    val clicked = if (defaultBits and 16 != 0) TileViewItemCoverImageEmptyAction else onItemClicked
    // Only HiddenButtonState and DownloadedButtonState keep full opacity. An IssueProgressEvent,
    // for example, draws the cover at alpha 0.5.
    val dimmed = buttonState !is HiddenButtonState && buttonState !is DownloadedButtonState
    c.compose {
        // FillBounds stretches the painter to a box whose height follows from its width and the
        // ratio: 300 dp wide at aspectRatio 0.75 gives 400 dp high. The ratio must be positive, as
        // Modifier.aspectRatio requires.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = usedModifier.fillMaxWidth().aspectRatio(aspectRatio).alpha(if (dimmed) 0.5f else 1f)
                .clickable(onClick = TileViewItemCoverImageClickAction(clicked)),
            contentScale = ContentScale.FillBounds,
        )
    }
    c.endRestartGroup()?.updateScope(TileViewItemCoverImageComposable(buttonState, aspectRatio, painter, modifier, onItemClicked, changedBits, defaultBits))
}

/**
 * Passes zero bits, so the given modifier, styles and colours are used as they are.
 */
@Composable
@JvmName("TileViewItemDateContentContent")
internal fun TileViewItemDateContent(
    dayOfWeekText: String,
    dateText: String,
    modifier: Modifier = Modifier,
    textStyles: TextStyles,
    colors: EPaperTileViewItemColors,
) = TileViewItemDateContent(dayOfWeekText, dateText, modifier, textStyles, colors, currentComposer, 0, 0)

/** The tile's day of the week over its date, in the light or dark tile text colours. defaultBits 4: modifier. */
internal fun TileViewItemDateContent(
    dayOfWeekText: String,
    dateText: String,
    modifier: Modifier,
    textStyles: TextStyles,
    colors: EPaperTileViewItemColors,
    composer: Composer?,
    changedBits: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(-1398226154)
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    // The light or dark result picks one field of each colour pair below; both pairs come from the
    // same colors object.
    val dark = c.read { isSystemInDarkTheme() }
    // The Long becomes Color's packed ULong bits as it stands, so these fields must hold Color
    // values in that packed form, not plain ARGB integers.
    val dayColor = Color((if (dark) colors.dayOfWeekTextColorDark else colors.dayOfWeekTextColorLight).toULong())
    val dateColor = Color((if (dark) colors.dateTextColorDark else colors.dateTextColorLight).toULong())
    c.compose {
        Column(modifier = usedModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // copy keeps every other attribute of the style and replaces only its colour.
            Text(dayOfWeekText, style = textStyles.textStyleEPaperDayOfWeek.copy(color = dayColor))
            Text(dateText, style = textStyles.textStyleEPaperDate.copy(color = dateColor))
        }
    }
    // Restart lambda with the caller's unresolved modifier and the same defaultBits.
    c.endRestartGroup()?.updateScope(TileViewItemDateContentComposable(dayOfWeekText, dateText, modifier, textStyles, colors, changedBits, defaultBits))
}

/** A TileViewButton for a composable caller (the tile's layout). */
@Composable
@JvmName("TileViewButtonContent")
internal fun TileViewButton(
    date: Date?,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    colors: EPaperTileViewItemColors = EPaperTileViewItemColors(),
    onAnimationCompleted: (date: Date) -> Unit = TileViewButtonEmptyDateCallback,
) = TileViewButton(date, buttonState, modifier, colors, onAnimationCompleted, currentComposer, 0, 0)

/** An EPaperTileViewItem for a composable caller (the tile view screen's grid). */
@Composable
@JvmName("ePaperTileViewItem")
internal fun EPaperTileViewItem(
    imageUrl: String,
    data: EPaperCoverData,
    date: Date?,
    modifier: Modifier = Modifier,
    isDarkModeEnabled: Boolean,
    colors: EPaperTileViewItemColors = EPaperTileViewItemColors(),
    textStyles: TextStyles = TextStyles(),
    localInspectionDrawable: Int = 0,
    buttonState: ButtonState,
    onItemClicked: () -> Unit,
    onItemButtonClicked: () -> Unit = EPaperTileViewItemEmptyAction,
    onAnimationCompleted: (date: Date) -> Unit = EPaperTileViewItemEmptyDateCallback,
) = EPaperTileViewItem(imageUrl, data, date, modifier, isDarkModeEnabled, colors, textStyles, localInspectionDrawable, buttonState,
    onItemClicked, onItemButtonClicked, onAnimationCompleted, currentComposer, 0, 0, 0)
