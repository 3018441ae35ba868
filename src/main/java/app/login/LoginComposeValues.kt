package app.login

import androidx.compose.ui.graphics.Color as x_2
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * Each text style defaults to color x_2.b alone and the link span to an empty SpanStyle; override
 * single fields with copy().
 */
data class LoginComposeValues(
    val quotaExceededTitleStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededDescriptionStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededDeviceNameStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededLastActiveStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededBorderRectangleStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededFillRectangleStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededContactStyle: TextStyle = TextStyle(color = x_2.Black),
    val quotaExceededLinkSpanStyle: SpanStyle = SpanStyle()
)
