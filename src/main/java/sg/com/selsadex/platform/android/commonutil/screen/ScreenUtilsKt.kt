/*
 * Compose helpers that read the current configuration to classify the screen by width, height,
 * orientation and size class, and that set the status bar colour and visibility before drawing
 * content. Most classifiers derive from windowSizeClass, which turns the configuration's dp width
 * and height into a Material 3 size class, so their results follow configuration changes on
 * recomposition.
 */
@file:JvmName("ScreenUtilsKt")

package sg.com.selsadex.platform.android.commonutil.screen

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SystemUiController(
    showStatusBar: Boolean = true,
    statusBarColor: Color = Color.Transparent,
    content: @Composable () -> Unit
) {
    // The controller is remembered across recompositions, but the two setters below run again on
    // each recomposition of this composable.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(
        color = statusBarColor,
        darkIcons = !isSystemInDarkTheme()
    )
    systemUiController.isStatusBarVisible = showStatusBar
    content()
}

fun <T> WindowWidthSizeClass.select(
    compact: T,
    expanded: T
): T {
    return when (this) {
        // Medium widths share the compact value, so a 700 dp wide window, which is Medium, still
        // gets compact.
        WindowWidthSizeClass.Compact,
        WindowWidthSizeClass.Medium -> compact
        else -> expanded
    }
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun windowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    return WindowSizeClass.calculateFromSize(
        DpSize(
            width = configuration.screenWidthDp.dp,
            height = configuration.screenHeightDp.dp
        )
    )
}

@Composable
fun isCompactHeight(
): Boolean {
    // The height check uses integer division: 360 dp wide by 700 tall gives 1 and counts as
    // compact height, while 360 by 720 gives 2 and does not.
    val windowSizeClass = windowSizeClass()
    // Compact width and a screen height less than twice the width
    return windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact &&
        LocalConfiguration.current.screenHeightDp / LocalConfiguration.current.screenWidthDp < 2
}

@Composable
fun isNotCompactWidth(
): Boolean {
    val windowSizeClass = windowSizeClass()
    return windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact
}

@Composable
fun isNarrowScreen(
): Boolean {
    val configuration = LocalConfiguration.current
    // A 320 dp wide screen is narrow; a 360 dp wide one is not.
    return configuration.screenWidthDp < 350
}

fun Float.roundToPx(density: Density): Int{
    // The Float is read as dp and rounded to whole pixels, so 10f at density 2.5 gives 25.
    return with(density) { this@roundToPx.dp.roundToPx() }
}

/** Whether the screen counts as a tablet, by the app's rule (app.ui.helpers2.isTablet: 720 dp wide or more). */
@Composable
fun isTablet(): Boolean = app.ui.helpers2.isTablet(androidx.compose.ui.platform.LocalContext.current)

/** Whether the screen is in landscape orientation. */
@Composable
fun isLandscape(): Boolean =
    LocalConfiguration.current.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

/** The window's width size class as the discover screens read it ([sizeclass.ScreenSizeClass]). */
class WindowSizeInfo(val sizeClass: sizeclass.ScreenSizeClass)

/** The window's width size class: 0 compact, 1 medium, 2 expanded. */
@Composable
fun windowSizeInfo(): WindowSizeInfo = WindowSizeInfo(
    sizeclass.ScreenSizeClass(
        when (windowSizeClass().widthSizeClass) {
            WindowWidthSizeClass.Compact -> 0
            WindowWidthSizeClass.Medium -> 1
            else -> 2
        }
    )
)

/** [first] on the first page (0), [other] on every other page. */
fun valueForPage(page: Int, first: androidx.compose.ui.unit.Dp, other: androidx.compose.ui.unit.Dp): androidx.compose.ui.unit.Dp =
    if (page == 0) first else other
