package dismiss

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.handlers.UiHelpers

/** The content of UiHelpers.CloseIconButton: the close icon in white. */
object CloseButtonSingletons {
    val content: @Composable RowScope.() -> Unit = {
        Icon(UiHelpers.createCloseIcon(), contentDescription = null, tint = Color.White)
    }
}
