package app.util.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The app's shared helpers.
 */
object AppUtils {
    /** A size or index widened to a Long; a negative one is refused. */
    @JvmStatic
    fun packIntToLong(value: Int): Long {
        require(value >= 0) { "Negative value $value" }
        return value.toLong()
    }

    /** The spinner a screen shows, centred in its space, while its content loads. */
    @JvmStatic
    @Composable
    fun ProgressPlaceholder(modifier: Modifier?) {
        Box(modifier = (modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
