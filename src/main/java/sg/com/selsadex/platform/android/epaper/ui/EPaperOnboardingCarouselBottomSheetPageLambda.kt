/*
 * Composes one carousel page for the page index it is given. It takes the image, title and
 * description from that entry of data.pages and passes the captured text styles and colors to
 * ePaperOnboardingCarouselContent.
 */
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import styles.EPaperTextStyles
import onboarding.OnboardingData
import sg.com.selsadex.platform.android.epaper.ui.component.ePaperOnboardingCarouselContent

internal class EPaperOnboardingCarouselBottomSheetPageLambda(
    private val data: OnboardingData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // The content sits 48 dp below the top and spans the full width; there is no skip check,
        // so every call composes the page, and a page index outside data.pages throws.
        ePaperOnboardingCarouselContent(
            imageRes = data.pages[page].imageRes,
            modifier = Modifier
                .padding(
                    top = 48.dp
                )
                .fillMaxWidth(1.0f),
            title = data.pages[page].title,
            description = data.pages[page].description,
            textStyles = textStyles,
            colors = colors,
            composer = composer,
            changed = 3072,
            default = 0
        )
    }
}
