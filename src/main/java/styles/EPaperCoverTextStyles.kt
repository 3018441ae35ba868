package styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The e-paper cover's text styles: its date labels, custom line and button. */
data class EPaperCoverTextStyles(
    val dayOfWeekTextStyle: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold),
    val dateTextStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val customTextStyle: TextStyle = TextStyle(fontSize = 12.sp),
    val buttonTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
)
