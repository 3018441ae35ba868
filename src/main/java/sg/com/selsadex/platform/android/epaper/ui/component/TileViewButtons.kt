/*
 * Shows one tile's download control by choosing a body from the runtime class of its ButtonState.
 * TileViewButton resolves its defaults, opens a replace group keyed on that class and calls the
 * chosen body with the same composer and zero changed and default bits. The resolved modifier and
 * colours therefore go through unchanged. Each body opens its own restart group and registers a
 * lambda with its original arguments. The completed body reports the date through an effect keyed
 * on that date.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import epaper.data.ButtonState
import epaper.data.CompletedButtonState
import epaper.data.DownloadedButtonState
import epaper.data.FailedButtonState
import epaper.data.HiddenButtonState
import epaper.data.IssueOpenedEvent
import epaper.data.IssueProgressEvent
import java.util.Date

/*
 * The e-paper tile's download button, one hand-driven body per state of its edition's download
 * (ButtonState), each with the restart lambda the Compose compiler emits for it
 * (TileViewButtonComposable, TileViewLoadingAnimationComposable, ...). A finished download shows
 * its mark and reports the tile's date once (onAnimationCompleted), so the tile can turn to
 * "downloaded".
 */

/** defaultBits 4/8/16: modifier, colors and onAnimationCompleted take their defaults. */
internal fun TileViewButton(
    date: Date?,
    buttonState: ButtonState,
    modifier: Modifier,
    colors: EPaperTileViewItemColors,
    onAnimationCompleted: (date: Date) -> Unit,
    composer: Composer?,
    changedBits: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(-1820406452)
    val usedModifier = if (defaultBits and 4 != 0) Modifier else modifier
    val usedColors = if (defaultBits and 8 != 0) EPaperTileViewItemColors() else colors
    val completed = if (defaultBits and 16 != 0) TileViewButtonEmptyDateCallback else onAnimationCompleted
    // Keying on the class's hash means a change of class, such as IssueProgressEvent to
    // CompletedButtonState, drops the old body's slots and starts fresh ones. A new progress value
    // of the same class reuses them.
    c.startReplaceGroup(buttonState::class.hashCode())
    // HiddenButtonState composes nothing. DownloadedButtonState takes colors last, after the
    // composer arguments, to match its own parameter order.
    when (buttonState) {
        is HiddenButtonState -> Unit
        is IssueOpenedEvent -> TileViewLoadingAnimation(usedModifier, c, 0, 0)
        is IssueProgressEvent -> TileViewDownloadingAnimation(buttonState, usedModifier, c, 0, 0)
        is CompletedButtonState -> TileViewCompleteAnimation(date, usedModifier, completed, c, 0, 0)
        is FailedButtonState -> TileViewErrorButton(usedModifier, c, 0, 0)
        is DownloadedButtonState -> TileViewItemDownloadedButton(usedModifier, c, 0, 0, usedColors)
    }
    // The replace group must close before the restart group, because the groups nest.
    c.endReplaceGroup()
    c.endRestartGroup()?.updateScope(TileViewButtonComposable(date, buttonState, modifier, colors, onAnimationCompleted, changedBits, defaultBits))
}

/** The edition is being opened: an indeterminate spinner. */
internal fun TileViewLoadingAnimation(modifier: Modifier, composer: Composer?, changedBits: Int, defaultBits: Int) {
    val c = composer!!.startRestartGroup(1183921140)
    // Modifier is this body's first parameter, so its default bit is 1; the bodies where it comes
    // second test bit 2.
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    c.compose { CircularProgressIndicator(modifier = usedModifier.size(32.dp)) }
    c.endRestartGroup()?.updateScope(TileViewLoadingAnimationComposable(modifier, changedBits, defaultBits))
}

/** The download's progress (0 to 1). */
internal fun TileViewDownloadingAnimation(buttonState: IssueProgressEvent, modifier: Modifier, composer: Composer?, changedBits: Int, defaultBits: Int) {
    val c = composer!!.startRestartGroup(-574151120)
    val usedModifier = if (defaultBits and 2 != 0) Modifier else modifier
    val progress = TileViewDownloadingAnimationProgress(buttonState)
    // A determinate indicator of the same 32 dp size as the other marks, drawn from the progress
    // read above.
    c.compose { CircularProgressIndicator(progress = progress, modifier = usedModifier.size(32.dp)) }
    c.endRestartGroup()?.updateScope(TileViewDownloadingAnimationComposable(buttonState, modifier, changedBits, defaultBits))
}

/** The download finished: a done mark, then the date goes to onAnimationCompleted (once per date). */
internal fun TileViewCompleteAnimation(date: Date?, modifier: Modifier, onAnimationCompleted: (date: Date) -> Unit, composer: Composer?, changedBits: Int, defaultBits: Int) {
    val c = composer!!.startRestartGroup(-1426330087)
    val usedModifier = if (defaultBits and 2 != 0) Modifier else modifier
    val completed = if (defaultBits and 4 != 0) TileViewCompleteAnimationEmptyDateCallback else onAnimationCompleted
    c.compose {
        Icon(Icons.Filled.Done, contentDescription = null, modifier = usedModifier.size(32.dp))
        // The effect starts when the mark enters composition and again only when date changes, so
        // recompositions with the same date do not report twice. A null date reports nothing.
        // Leaving the completed state and returning starts a new effect, which reports again.
        LaunchedEffect(date) { if (date != null) completed(date) }
    }
    c.endRestartGroup()?.updateScope(TileViewCompleteAnimationComposable(date, modifier, onAnimationCompleted, changedBits, defaultBits))
}

/** The download failed: a retry mark (the tile's button asks again). */
internal fun TileViewErrorButton(modifier: Modifier, composer: Composer?, changedBits: Int, defaultBits: Int) {
    val c = composer!!.startRestartGroup(2008355271)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    // A red tint marks the failure, at the same 32 dp size as every other mark.
    c.compose { Icon(Icons.Filled.Refresh, contentDescription = null, modifier = usedModifier.size(32.dp), tint = Color.Red) }
    c.endRestartGroup()?.updateScope(TileViewErrorButtonComposable(modifier, changedBits, defaultBits))
}

/** The edition is on the device: a filled check in the downloaded colour of the theme. */
internal fun TileViewItemDownloadedButton(
    modifier: Modifier,
    composer: Composer?,
    changedBits: Int,
    defaultBits: Int,
    colors: EPaperTileViewItemColors = EPaperTileViewItemColors(),
) {
    val c = composer!!.startRestartGroup(-1011254046)
    val usedModifier = if (defaultBits and 1 != 0) Modifier else modifier
    val dark = c.read { isSystemInDarkTheme() }
    // Color(ULong) reads the Long as packed colour bits, not as a plain ARGB integer.
    val tint = Color((if (dark) colors.downloadedButtonColorDark else colors.downloadedButtonColorLight).toULong())
    c.compose { Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = usedModifier.size(32.dp), tint = tint) }
    // The restart lambda keeps colors last, in the same order as this body's parameters.
    c.endRestartGroup()?.updateScope(TileViewItemDownloadedButtonComposable(modifier, changedBits, defaultBits, colors))
}
