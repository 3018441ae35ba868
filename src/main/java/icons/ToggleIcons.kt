package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** The thumb of the account login toggle (UiHelpers.AccountToggleSwitch). */
object ToggleIcons {
    fun thumbIcon(): ImageVector = Icons.Filled.Person
}
