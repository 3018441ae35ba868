package app.login

import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * Each text style defaults to color x_2.b alone and the link span to an empty SpanStyle; override
 * single fields with copy().
 */
data class LoginComposeValues(
    val quotaExceededTitleStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededDescriptionStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededDeviceNameStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededLastActiveStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededBorderRectangleStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededFillRectangleStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededContactStyle: TextStyle = TextStyle(color = x_2.b),
    val quotaExceededLinkSpanStyle: SpanStyle = SpanStyle()
)
