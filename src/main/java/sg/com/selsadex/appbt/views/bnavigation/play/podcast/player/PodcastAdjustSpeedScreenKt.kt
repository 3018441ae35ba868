/*
 * Renders a speed-adjustment panel with a header bar holding a close button, a thick divider, and
 * a row with a slider between two text labels. The slider keeps its own value while it is dragged
 * and reports it to the caller only when the drag or tap ends, so the caller decides when the
 * speed really changes. Passing a different speed replaces that local value.
 */
@file:JvmName("PodcastAdjustSpeedScreenKt")

package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
public fun PodcastAdjustSpeedScreen(
    speed: Float,
    onClickCloseButton: () -> Unit,
    onValueChangeFinished: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // With steps = 5 below, the Slider places five ticks between the ends, giving seven values
    // spaced (2.0 - 0.5) / 6 = 0.25 apart: 0.5, 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0.
    val valueRange = 0.5f..2.0f
    // Reset the slider whenever a new speed is passed in
    var sliderValue by remember(speed) { mutableStateOf(speed) }
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { }
            .paint(painterResource(id = 2131231979), contentScale = ContentScale.FillWidth)
    ) {
        // The header is a fixed 52dp bar, with the close button pinned to its end edge.
        ConstraintLayout(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
        ) {
            val closeButton = createRef()
            IconButton(
                onClick = onClickCloseButton,
                modifier = Modifier.constrainAs(closeButton) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // Linking both top and bottom to the parent centers the button vertically in
                    // the bar.
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        HorizontalDivider(thickness = 5.dp, color = colorResource(id = 2131101013))
        Row(
            modifier = Modifier.height(152.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This label and the one after the slider share the same padding, color and size, so
            // the slider sits between two matching labels.
            Text(
                text = stringResource(id = 2132084184),
                modifier = Modifier.padding(20.dp),
                color = colorResource(id = 2131101010),
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodySmall
            )
            // weight(1f) gives the slider all the width left after the two labels, capped at 250dp
            // by widthIn.
            Row(
                modifier = Modifier
                    .weight(1.0f)
                    .widthIn(0.dp, 250.dp)
            ) {
                Slider(
                    value = sliderValue,
                    onValueChange = { sliderValue = it },
                    valueRange = valueRange,
                    steps = 5,
                    onValueChangeFinished = { onValueChangeFinished(sliderValue) },
                    colors = SliderDefaults.colors(
                        thumbColor = colorResource(id = 2131100979),
                        activeTrackColor = colorResource(id = 2131100977),
                        inactiveTrackColor = colorResource(id = 2131100978),
                        activeTickColor = colorResource(id = 2131100977),
                        inactiveTickColor = colorResource(id = 2131100978)
                    )
                )
            }
            Text(
                text = stringResource(id = 2132084182),
                modifier = Modifier.padding(20.dp),
                color = colorResource(id = 2131101010),
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
