package app.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Java bodies call material3's TopAppBar and TopAppBarDefaults with colours as raw Longs and the
 * height as a raw Float, forms whose JVM names Java source cannot name (value classes); these are
 * their Java-callable forms. The last ints are the caller's $changed flags and $default mask (a
 * parameter whose bit is set takes TopAppBar's default).
 */
@OptIn(ExperimentalMaterial3Api::class)
object TopBarCalls {
    /** TopAppBarDefaults.TopAppBarExpandedHeight, in dp. */
    @JvmField
    val expandedHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /** The top bar's colours: [containerColor] behind, the navigation icon and title in their colours. */
    @JvmStatic
    fun colors(containerColor: Long, navigationIconContentColor: Long, titleContentColor: Long, composer: Composer, changed: Int): TopAppBarColors =
        composer.read {
            TopAppBarDefaults.topAppBarColors(
                containerColor = Color(containerColor.toULong()),
                navigationIconContentColor = Color(navigationIconContentColor.toULong()),
                titleContentColor = Color(titleContentColor.toULong()),
            )
        }

    @JvmStatic
    fun topAppBar(
        title: (Composer, Int) -> Any?, modifier: Modifier?, navigationIcon: ((Composer, Int) -> Any?)?, actions: Any?,
        expandedHeight: Float, windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.compose {
            TopAppBar(
                title = { title(currentComposer, 0) },
                modifier = if (given(1)) modifier ?: Modifier else Modifier,
                navigationIcon = { if (given(2)) navigationIcon?.invoke(currentComposer, 0) },
                expandedHeight = if (given(4)) Dp(expandedHeight) else TopAppBarDefaults.TopAppBarExpandedHeight,
                windowInsets = if (given(5) && windowInsets != null) windowInsets else TopAppBarDefaults.windowInsets,
                colors = if (given(6) && colors != null) colors else TopAppBarDefaults.topAppBarColors(),
            )
        }
    }
}
