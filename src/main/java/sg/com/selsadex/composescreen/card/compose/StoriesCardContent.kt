package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.content.ContentData
import utils.AppUtils

/** Stacks the top spacer, main text, summary and metadata by their layout ids, in that order. */
private val storiesCardConstraints = ConstraintSet {
    val stagger = createRefFor(CardViewIds.stagger)
    val mainText = createRefFor(CardViewIds.mainTextAreaCompose)
    val summary = createRefFor(CardViewIds.summaryAreaCompose)
    val metadata = createRefFor(CardViewIds.metadataAreaCompose)
    constrain(mainText) { top.linkTo(stagger.bottom) }
    constrain(summary) { top.linkTo(mainText.bottom) }
    constrain(metadata) { top.linkTo(summary.bottom) }
}

/**
 * This will layout all the typical stories card content
 * Main Text
 * Summary
 * Metadata
 * @param [item] all data is retrieved from here
 * @param [isNetworkUrl] decides whether the top spacer spans the full width
 */
@Composable
fun ColumnScope.StoriesCardContent(
    item: ContentData,
    isNetworkUrl: MutableState<Boolean>
) {

    // The content in the middle will take the full height
    val mMod = Modifier
        .fillMaxHeight(1f)

    // isNetworkUrl.value is read during composition, so changing the state recomposes the spacer.
    ConstraintLayout(
        constraintSet = storiesCardConstraints,
        modifier = mMod
    ){
        // Top spacer, spanning the full width when the headline is a network URL
        Box(
            modifier = Modifier
                .layoutId(CardViewIds.stagger)
                .height(12.dp)
                .run {
                    // takeIf returns null when the flag is false, so the elvis falls back to the
                    // fixed-height modifier. When the flag is true, fillMaxWidth is added.
                    takeIf {
                        isNetworkUrl.value
                    }?.run {
                        fillMaxWidth()
                    } ?: this
                }
        )
        Box(
            modifier = Modifier
                .layoutId(CardViewIds.mainTextAreaCompose)
        ){
            StoriesCardMainTextArea(
                bodyText = AppUtils.getHeadline(item)
            )
        }
        Box(
            modifier = Modifier.layoutId(CardViewIds.summaryAreaCompose)
        ){
            StoriesCardSummaryArea(
                summaries = AppUtils.getSummaryText(item)
            )
        }
        Box(
            modifier = Modifier.layoutId(CardViewIds.metadataAreaCompose)
        ){
            StoriesCardMetadataArea(item = item)
        }
    }
}
