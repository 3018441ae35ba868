package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.appTypography

/** The label style of the account login toggle (UiHelpers.AccountToggleSwitch). */
@Composable
fun toggleLabelStyle(): TextStyle = appTypography().labelSmall.copy(fontSize = 8.sp)
