package tabstyles

import androidx.compose.ui.text.TextStyle

/** The e-paper publication tabs' title styles: the selected tab's and the others'. */
class EPaperTabsTextStyles(val selected: TextStyle, val normal: TextStyle)
