/*
 * Renders the e-paper cover as a column with a clickable date header above a box that layers the
 * cover image under the cover button. The constructor takes every input, and invoke lays them out.
 * Coil's load-state callback writes into the shared imageState. The image content reads that
 * value, so each load change recomposes the content with the new state. Click events are not
 * handled here; the date, button and image clicks each go to a callback passed in.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import java.util.Locale
import model.ButtonState
import epaper.data.EPaperCoverButtonData
import model.EPaperCoverUiData
import shimmer.ShimmerBrushColors
import sg.com.selsadex.platform.android.epaper.events.EventType
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import styles.EPaperCoverTextStyles

@Suppress("LongParameterList")
internal class EPaperCoverBody(
    private val modifier: Modifier,
    private val data: EPaperCoverUiData,
    private val textStyles: EPaperCoverTextStyles,
    private val colors: EPaperCoverColors,
    private val onDateComponentClicked: () -> Unit,
    private val imageRequest: ImageRequest,
    private val imageState: MutableState<ImageState>,
    private val buttonState: ButtonState,
    private val locale: Locale,
    private val ePaperCoverButtonData: EPaperCoverButtonData,
    private val ePaperButtonClicked: (EventType, String?) -> Unit,
    private val shimmerBrushColors: ShimmerBrushColors,
    private val ePaperClicked: (EventType, String?) -> Unit,
) : @Composable (() -> Unit) {
    /**
     * The class implements a composable function type, so an instance can be passed wherever a
     * composable lambda is expected.
     */
    @Composable
    override fun invoke() {
        // The background colour comes from the EPaperThemes composition local that is current when
        // this runs.
        Column(
            modifier = modifier
                .background(EPaperThemes.LocalEPaperColors.current.headerColor)
                .fillMaxSize(),
        ) {
            // The click lambda is remembered with onDateComponentClicked as the key. The same
            // instance is reused across recompositions until that callback changes.
            EPaperCoverDateComponent(
                data = data,
                textStyles = textStyles,
                colors = colors,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = remember(onDateComponentClicked) { { onDateComponentClicked() } }),
            )
            // Children of the Box stack on top of each other, so the bottom-centred button sits
            // over the lower edge of the image.
            Box(
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                // onState maps Loading to LOADING and Success to SUCCESS. Every other Coil state,
                // such as Error or Empty, becomes FAILED.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center),
                    onState = remember(imageState) {
                        { state: AsyncImagePainter.State ->
                            imageState.value = when (state) {
                                is AsyncImagePainter.State.Loading -> ImageState.LOADING
                                is AsyncImagePainter.State.Success -> ImageState.SUCCESS
                                else -> ImageState.FAILED
                            }
                        }
                    },
                    content = {
                        EPaperCoverImageContent(
                            painter = painter,
                            imageState = imageState.value,
                            buttonState = buttonState,
                            shimmerBrushColors = shimmerBrushColors,
                            data = data,
                            ePaperClicked = ePaperClicked,
                        )
                    },
                )
                // The remembered lambda is rebuilt only when buttonState changes, and the button
                // reads the state through it.
                ePaperCoverButton(
                    buttonState = remember(buttonState) { { buttonState } },
                    modifier = Modifier.align(Alignment.BottomCenter),
                    locale = locale,
                    ePaperCoverButtonData = ePaperCoverButtonData,
                    enableTextStyle = textStyles.buttonTextStyle,
                    colors = colors.ePaperCoverButtonColor,
                    onButtonClicked = ePaperButtonClicked,
                )
            }
        }
    }
}
