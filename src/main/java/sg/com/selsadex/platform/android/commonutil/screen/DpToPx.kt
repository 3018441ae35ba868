package sg.com.selsadex.platform.android.commonutil.screen

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** [dp] in whole pixels of [density]. */
fun dpToPx(dp: Float, density: Density): Int = with(density) { dp.dp.roundToPx() }
