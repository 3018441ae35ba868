/*
 * Draws an article's AI summary card as a Compose function object: invoking an instance renders
 * the headline and body inside AppTheme. A remembered expanded flag is passed both to the card, as
 * its current value, and to the click handler, so the card follows that state; sharing is turned
 * off with a null callback.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import sg.com.selsadex.appbt.utils.SectionItemLambda
import sg.com.selsadex.platformdata.models.network.AISummary
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import app.theme.AppTheme

class ArticleSummaryContent(
    private val summary: AISummary,
    private val parent: ArticleDetailsFragmentView,
    private val articleDetail: ArticleDetail,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            // Starts collapsed and survives recomposition only while this call stays in
            // composition.
            val isExpanded = remember {
                mutableStateOf(false)
            }
            Box(
                modifier = Modifier
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                HeadlineCard(
                    summary.headline,
                    summary.body,
                    isExpanded.value,
                    onArticleShare = null,
                    onSummaryClick = remember(parent, articleDetail) {
                        SectionItemLambda(
                            parent,
                            2,
                            articleDetail,
                            isExpanded
                        )
                    }
                )
            }
        }
    }

}
