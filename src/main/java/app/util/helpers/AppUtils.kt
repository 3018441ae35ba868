package app.util.helpers

import androidx.compose.foundation.layout.Box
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
}
