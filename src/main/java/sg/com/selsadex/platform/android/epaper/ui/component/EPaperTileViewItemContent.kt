/*
 * Lays out one tile as a column. First comes a box, centred horizontally, that stacks the cover
 * and, unless the button state is HiddenButtonState, a button centred on top of it. Below it are
 * the day and date labels from the cover data, with 12 dp of space above. The date label carries a
 * clickable whose handler does nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import epaper.data.ButtonState
import epaper.data.EPaperCoverData
import epaper.data.HiddenButtonState
import coil.request.ImageRequest
import style.TextStyles
import java.util.Date

internal class EPaperTileViewItemContent(
    private val modifier: Modifier,
    private val data: EPaperCoverData,
    private val textStyles: TextStyles,
    private val colors: EPaperTileViewItemColors,
    private val imageRequest: ImageRequest,
    private val buttonState: ButtonState,
    private val isDarkModeEnabled: Boolean,
    private val onItemClicked: () -> Unit,
    private val onItemButtonClicked: () -> Unit,
    private val date: Date?,
    private val onAnimationCompleted: (date: Date) -> Unit
): @Composable () -> Unit {
    /**
     * Every value comes from the constructor, so the layout changes only when a new instance with
     * new arguments is invoked.
     */
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // Box paints its children in declaration order, so the cover must stay first for the
            // button to be drawn above it. TopStart places the cover, while the button overrides
            // that with its own Center alignment.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                // THE EPAPER COVER IMAGE
                TileViewItemCover(
                    imageRequest = imageRequest,
                    buttonState = buttonState,
                    isDarkModeEnabled = isDarkModeEnabled,
                    onItemClicked = onItemClicked
                )


                //THE BUTTON OVER THE COVER
                when (buttonState) {
                    is HiddenButtonState -> Unit
                    else -> {
                        // Any state other than HiddenButtonState reaches the else branch, so any
                        // other ButtonState type draws a button.
                        TileViewButton(
                            date = date,
                            buttonState = buttonState,
                            modifier = Modifier.align(Alignment.Center)
                                .clickable(onClick = remember(onItemButtonClicked) {
                                    // Keyed on the callback, so the same wrapper survives
                                    // recompositions until a different onItemButtonClicked
                                    // instance arrives. This keeps the clickable's onClick stable.
                                    EPaperTileViewItemButtonClickAction(onItemButtonClicked)
                                }),
                            colors = colors,
                            onAnimationCompleted = onAnimationCompleted
                        )
                    }
                }
            }

            //THE DATE LABEL
            TileViewItemDateContent(
                dayOfWeekText = data.dayOfWeekTitleText,
                dateText = data.dateTitleText,
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp)
                    .clickable(onClick = EPaperTileViewItemEmptyClickAction),
                textStyles = textStyles,
                colors = colors
            )
        }
    }
}
