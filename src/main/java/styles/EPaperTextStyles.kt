package styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** The e-paper onboarding's text styles: page title and description, the button and the secondary action. */
data class EPaperTextStyles(
    val title: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center),
    val description: TextStyle = TextStyle(fontSize = 16.sp, textAlign = TextAlign.Center),
    val button: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    val secondaryAction: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
)
