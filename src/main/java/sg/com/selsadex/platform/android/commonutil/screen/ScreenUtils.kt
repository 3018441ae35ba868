package sg.com.selsadex.platform.android.commonutil.screen

import androidx.compose.runtime.Composable

/** The screen-size checks of ScreenUtilsKt as members, the form the playlist grids call them in. */
object ScreenUtils {
    @Composable
    fun isNotCompactWidth(): Boolean = sg.com.selsadex.platform.android.commonutil.screen.isNotCompactWidth()
}
