package app.util.helpers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.carousel.SizedContentLambda
import app.compose.compose
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import sections.SectionComponents
import sg.com.selsadex.composescreen.model.SectionItem
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.content.ArticleData2
import app.content.CardParseResult
import app.content.CarouselSection
import app.content.FeaturedSection
import app.content.HorizontalThumbnailSection
import app.content.PortraitVideoSection
import app.content.RankedSection
import app.content.StandardSection

/**
 * The app's shared helpers.
 */
object AppUtils {
    /**
     * The home's section category bar (sections.SectionComponents.categoryBar, mode 0): tabs padded 8 all round,
     * each the section's icon over its name; a tap hands the section to [onTabSelected].
     */
    @JvmStatic
    fun SectionCategoryBar(changed: Int, onTabSelected: (SectionItem) -> Unit, composer: Composer, modifier: Modifier, tabs: List<SectionItem>, item: SectionItem) =
        SectionComponents.categoryBar(0, changed, onTabSelected, composer, modifier, tabs, item)

    /** A size or index widened to a Long; a negative one is refused. */
    @JvmStatic
    fun packIntToLong(value: Int): Long {
        require(value >= 0) { "Negative value $value" }
        return value.toLong()
    }

    /** The spinner a screen shows, centred in its space, while its content loads. */
    @JvmStatic
    @Composable
    fun ProgressPlaceholder(modifier: Modifier?) {
        Box(modifier = (modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /** The article that a feed card shows, for the card kinds that show one; null for the others. */
    @JvmStatic
    fun getOriginalDescriptor(card: CardParseResult): ArticleData2? = when (card) {
        is FeaturedSection -> card.data
        is HorizontalThumbnailSection -> card.data
        is CarouselSection -> card.data
        is PortraitVideoSection -> card.data
        is StandardSection -> card.data
        is RankedSection -> card.data
        else -> null
    }?.article

    /** The bar of a screen that has only a back button; [onBack] runs when it is tapped. */
    @JvmStatic
    @Composable
    fun ScreenWithBack(onBack: () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    }

    /**
     * [count] panels side by side ([layoutType] 0) or stacked (any other), fading in while they
     * slide up 40 dp ([density]'s pixels) as [visibleState] turns true, and out as it turns false.
     * Restart lambda SizedContentLambda.
     */
    @JvmStatic
    fun AnimatedPanels(layoutType: Int, count: Int, visibleState: MutableTransitionState<Boolean>, density: Density, modifier: Modifier?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1245210338)
        composer.compose {
            val offset = with(density) { 40.dp.roundToPx() }
            AnimatedVisibility(
                visibleState, modifier ?: Modifier,
                enter = fadeIn() + slideInVertically { offset }, exit = fadeOut() + slideOutVertically { offset },
            ) {
                val panel = Modifier.padding(4.dp).height(48.dp).background(Color.LightGray, RoundedCornerShape(8.dp))
                if (layoutType == 0) {
                    Row(Modifier.fillMaxWidth()) { repeat(count) { Box(panel.weight(1f)) } }
                } else {
                    Column(Modifier.fillMaxWidth()) { repeat(count) { Box(panel.fillMaxWidth()) } }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(SizedContentLambda(layoutType, count, visibleState, density, modifier, changed) as (Composer, Int) -> Unit)
    }
}
