/*
 * Draws one of two pieces of Compose content, picked by which constructor built the object. Mode 0
 * shows a play icon: the video drawable when highlighted, otherwise the playlist drawable, tinted
 * with `value` as colour bits. Mode 1 formats `value` as a lower-case English time and shows it as
 * white title text, with a test tag built from the same string. Both modes skip their work when
 * the change flags and the composer allow it.
 */
package app.ui.labels

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppThemeProvider
import app.util.helpers.AppUtils
import kotlin.jvm.functions.Function2
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.compose.read
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import app.compose.compose
import sg.com.selsadex.appbt.R

/**
 * Composable content with two modes: mode 0 draws the play icon tinted with [value],
 * mode 1 draws [value] as a lower-case "h.mma" time label.
 */
class TimeStampContent : Function2<Any?, Any?, Any?> {
    /**
     * Both constructors take a Long and a Boolean, so only the argument order decides the mode.
     */
    val mode: Int
    /**
     * In mode 0 these are packed colour bits for the tint; in mode 1 they are epoch milliseconds.
     */
    val value: Long
    val highlighted: Boolean

    /**
     * Passing the Long first selects the time label. Swapping the arguments silently switches to
     * the icon.
     */
    constructor(value: Long, highlighted: Boolean) {
        mode = 1
        this.value = value
        this.highlighted = highlighted
    }

    constructor(highlighted: Boolean, value: Long) {
        mode = 0
        this.highlighted = highlighted
        this.value = value
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerInstance = composer as Composer
        when (mode) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if (((changed as Number).toInt() and 3) == 2 && composerInstance.skipping) {
                    composerInstance.skipToGroupEnd()
                } else {
                    val painter = if (highlighted) {
                        val composerImpl = composerInstance
                        // Each branch reads its painter inside its own replace group with a
                        // distinct key, so the composer keeps the two reads apart when
                        // `highlighted` flips.
                        composerImpl.startReplaceGroup(24350081)
                        val tmpPainter = composerImpl.read { painterResource(R.drawable.icn_video) }
                        composerImpl.endReplaceGroup()
                        tmpPainter
                    } else {
                        val composerImpl = composerInstance
                        composerImpl.startReplaceGroup(24437439)
                        val tmpPainter = composerImpl.read { painterResource(R.drawable.icn_play_list) }
                        composerImpl.endReplaceGroup()
                        tmpPainter
                    }

                    // `toULong()` reinterprets the Long's bits unchanged as the Color's packed
                    // value.
                    composerInstance.compose { Icon(painter = painter, contentDescription = stringResource(R.string.content_description_play_icon), tint = Color(value.toULong())) }
                }
                return Unit
            }

            else -> {
                // Skip when nothing changed and the composer allows skipping
                if (((changed as Number).toInt() and 3) == 2 && composerInstance.skipping) {
                    composerInstance.skipToGroupEnd()
                } else {
                    // Locale.ENGLISH fixes the AM/PM marker, and Locale.ROOT makes the lowercasing
                    // locale-independent. A time that formats as "3.05PM" in the JVM's default
                    // time zone becomes "3.05pm".
                    val locale = Locale.ENGLISH
                    val timeStamp = SimpleDateFormat("h.mma", locale).format(value)
                        .lowercase(Locale.ROOT)
                    val theme = AppThemeProvider.typography(composerInstance)
                    // Only the weight depends on `highlighted`. The colour is always white,
                    // overriding whatever titleLarge carries.
                    val fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Light
                    val textColor = Color.White
                    val style = theme.titleLarge.copy(color = textColor, fontWeight = fontWeight)
                    // Formatted the same way as `timeStamp`, so the tag for the example above is
                    // "TEXT_3.05pm".
                    val tag = SimpleDateFormat("h.mma", locale).format(value)
                        .lowercase(Locale.ROOT)

                    // Padding of 10dp horizontal and 5dp vertical follows the test tag in the
                    // modifier chain.
                    composerInstance.compose { Text(text = timeStamp, modifier = Modifier.testTag("TEXT_" + tag).padding(10.dp, 5.dp), style = style) }
                }
                return Unit
            }
        }
    }
}
