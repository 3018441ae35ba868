package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.ui.unit.dp
import app.theme.SpacingDimensions

/** The compact listing's names for the theme spacing: a row's side padding (16dp), the gap above a section's pager (8dp). */
internal val SpacingDimensions.horizontalPadding get() = dimension04.dp
internal val SpacingDimensions.sectionSpacing get() = dimension03.dp
