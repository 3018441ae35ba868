package coverdefaults

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import styles.EPaperCoverTextStyles

/** The cover screen's default text styles. */
@Composable
fun rememberCoverTextStyles() = remember { EPaperCoverTextStyles() }
