package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as F_2
import androidx.compose.ui.text.font.FontWeight as w_2
import androidx.compose.ui.unit.sp
import app.theme.AppThemeProvider

/** Text styles of the home category bar's tab labels and the gradient dialog buttons (moved out of app/util5/AppUtils.kt). */
@Composable
fun createHeadlineTextStyle(): F_2 {
    val textStyle = F_2(

            fontFamily = AppThemeProvider.fontFamily,
            fontSize = 10.sp,
            fontWeight =  w_2(700),
            lineHeight = 12.sp
        )

    return textStyle
}

@Composable
fun createSubtitleTextStyle(): F_2 {
    val textStyle = F_2(

            fontFamily = AppThemeProvider.fontFamily,
            fontSize =  10.sp,
            fontWeight =    w_2(500),
            lineHeight = 12.sp
        )

    return textStyle
}

@Composable
fun createCaptionTextStyle(): F_2 {

    val textStyle = F_2(

            fontSize =  14.sp,
            lineHeight =  16.sp,
            fontWeight = w_2.Medium,
            fontFamily = AppThemeProvider.fontFamily,
            color = Color.White
        )

    return textStyle
}
