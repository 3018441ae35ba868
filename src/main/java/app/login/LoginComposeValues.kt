package app.login

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * Each text style defaults to color Color.b alone and the link span to an empty SpanStyle; override
 * single fields with copy().
 */
data class LoginComposeValues(
    val quotaExceededTitleStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededDescriptionStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededDeviceNameStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededLastActiveStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededBorderRectangleStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededFillRectangleStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededContactStyle: TextStyle = TextStyle(color = Color.Black),
    val quotaExceededLinkSpanStyle: SpanStyle = SpanStyle()
)
