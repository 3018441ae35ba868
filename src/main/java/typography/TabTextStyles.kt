/*
 * Three composables build TextStyles in the app's font: two 10sp styles with a 12sp line height
 * that differ only in weight, and a 14sp caption with a fixed colour.
 */
package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppThemeProvider

/** Text styles of the home category bar's tab labels and the gradient dialog buttons (moved out of app/util5/AppUtils.kt). */
@Composable
fun createHeadlineTextStyle(): TextStyle {
    // No colour is set, so the caller or the surrounding Text supplies it.
    return TextStyle(

            fontFamily = AppThemeProvider.fontFamily,
            fontSize = 10.sp,
            fontWeight =  FontWeight(700),
            lineHeight = 12.sp
        )
}

@Composable
fun createSubtitleTextStyle(): TextStyle {
    // Weight 500 is the same as FontWeight.Medium; only the weight differs from the headline.
    return TextStyle(

            fontFamily = AppThemeProvider.fontFamily,
            fontSize =  10.sp,
            fontWeight =    FontWeight(500),
            lineHeight = 12.sp
        )
}

@Composable
fun createCaptionTextStyle(): TextStyle {

    // Unlike the two styles above, this one fixes its colour to white.
    return TextStyle(

            fontSize =  14.sp,
            lineHeight =  16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppThemeProvider.fontFamily,
            color = Color.White
        )
}
