package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppThemeProvider
import theme.LocalAppColors

/** The word quiz banner's intro text: body colour, centred. */
@Composable
fun quizTextStyle(): TextStyle = TextStyle(
    color = LocalAppColors.current.bodyText.value,
    fontFamily = AppThemeProvider.fontFamily,
    fontSize = 14.sp,
    lineHeight = 18.sp,
    textAlign = TextAlign.Center
)

/** The label of a gradient button: semi-bold, centred (callers give the colour). */
@Composable
fun createLabelTextStyle(): TextStyle = TextStyle(
    fontFamily = AppThemeProvider.fontFamily,
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    textAlign = TextAlign.Center,
    lineHeight = 22.sp
)
