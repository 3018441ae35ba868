package app.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Java bodies call material3's Icon with the tint as a raw Long, a form whose JVM name Java source
 * cannot name (Color is a value class); these are its Java-callable forms. The last two ints are
 * the caller's $changed and $default flags; a null modifier is the default one.
 */
object IconCalls {
    @JvmStatic
    fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }

    @JvmStatic
    fun icon(vector: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Icon(vector, description, modifier ?: Modifier, Color(tint.toULong())) }
}
