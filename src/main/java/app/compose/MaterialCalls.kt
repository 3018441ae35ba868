package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Java bodies call material3's Tab, Surface and contentColorFor with colours as raw Longs and Dps
 * as Floats, forms whose JVM names Java source cannot name (value-class parameters); these are
 * their Java-callable forms. The last two ints are the caller's $changed and $default flags; a
 * parameter whose $default bit is set takes the library's default. Content lambdas are the Java bodies'
 * composable lambdas (Function2/Function3 over a composer), run on the composer of the slot.
 */
object MaterialCalls {
    /** Tab(selected, onClick, modifier, enabled, selectedContentColor, unselectedContentColor, interactionSource, content). */
    @JvmStatic
    fun tab(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, selectedColor: Long, unselectedColor: Long,
        interactionSource: MutableInteractionSource?, content: (ColumnScope, Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Tab(
            selected, onClick, modifier ?: Modifier, defaults and 8 != 0 || enabled, Color(selectedColor.toULong()),
            Color(unselectedColor.toULong()), interactionSource.takeIf { defaults and 64 == 0 }, { content(this, currentComposer, 0) },
        )
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Surface(
            modifier ?: Modifier, shape.takeIf { defaults and 2 == 0 } ?: RectangleShape, Color(color.toULong()), Color(contentColor.toULong()),
            (if (defaults and 16 == 0) tonalElevation else 0f).dp, (if (defaults and 32 == 0) shadowElevation else 0f).dp,
            border.takeIf { defaults and 64 == 0 }, { content(currentComposer, 0) },
        )
    }

    /** The content colour material3 pairs with [color], as a raw Long. */
    @JvmStatic
    fun contentColorFor(color: Long, composer: Composer): Long =
        composer.read { contentColorFor(Color(color.toULong())) }.value.toLong()

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) (mask bits 1 modifier, 2 enabled, 3 colors, 4 interactionSource). */
    @JvmStatic
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        IconButton(
            onClick, modifier ?: Modifier, defaults and 4 != 0 || enabled, colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource.takeIf { defaults and 16 == 0 }, { content(currentComposer, 0) },
        )
    }

    /** CardDefaults.cardElevation(defaultElevation), the other elevations at their defaults. */
    @JvmStatic
    fun cardElevation(defaultElevation: Float, composer: Composer): CardElevation =
        composer.read { CardDefaults.cardElevation(defaultElevation = defaultElevation.dp) }

    /** Card(modifier, shape, colors, elevation, border, content); a null argument takes the library's default. */
    @JvmStatic
    fun card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: (ColumnScope, Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        Card(
            modifier ?: Modifier, shape ?: CardDefaults.shape, colors ?: CardDefaults.cardColors(), elevation ?: CardDefaults.cardElevation(),
            border, { content(this, currentComposer, 0) },
        )
    }
}
