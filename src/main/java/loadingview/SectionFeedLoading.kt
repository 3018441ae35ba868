package loadingview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The section feed's loading view: the looping loading animation (raw resource 2132017203) centred
 * on the full size, as app.ui.helpers2.SectionFeedLoadingView draws it by hand.
 */
@Composable
fun SectionFeedLoading(modifier: Modifier) {
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(2132017203))
    Column(
        modifier = modifier.testTag("SECTION_FEED_LOADING_VIEW").fillMaxSize(1.0f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(composition = composition.value, iterations = Int.MAX_VALUE)
    }
}
