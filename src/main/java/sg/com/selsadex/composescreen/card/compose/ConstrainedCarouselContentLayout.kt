/*
 * Builds the bottom row of a carousel card inside a constraint scope that the caller supplies: a
 * byline with authors, publish time and durations, beside a row of action icons. Each call reads
 * the scope's helper hash, clears the scope, creates both references and their constraints, then
 * reads the hash again so that onHelpersChanged runs only when it changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.runtime.currentComposer
import app.content.ContentData
import app.imgbutton.ButtonStyle
import app.theme.AppTheme
import app.ui.helpers2.getPlayedDuration
import app.ui.helpers2.getTotalDuration
import app.util4.buildDefaultPodcastActions
import authordate.AuthorDateRow

class ConstrainedCarouselContentLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val onBookmarkClick: (Boolean) -> Unit,
    private val onShareClick: (ContentData) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (authorDate, actionIconsRef) = createRefs()

            // The byline text uses the caption colour only when the content has an article;
            // otherwise it is drawn transparent.
            AuthorDateRow.AlternateInstance.AuthorDates(
                Modifier
                    .constrainAs(authorDate) {
                        // Sits between the parent's start and the icons' start, and is centred
                        // vertically by linking both top and bottom.
                        linkTo(start = parent.start, end = actionIconsRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                contentData.bylineData.authors, contentData.bylineData.publishedTimestamp, 0L, null, 0L,
                contentData.getTotalDuration(), contentData.getPlayedDuration(),
                if (contentData.article != null) AppTheme.colors.captionColor.value else Color.Transparent,
                currentComposer, 0, 0,
            )

            // The bookmark handler ignores its argument and reports the opposite of the current
            // state, with a missing article counting as not bookmarked, so false becomes true.
            AuthorDateRow.AlternateInstance.Actions(
                buildDefaultPodcastActions(
                    contentData,
                    contentData.article?.isBookmarked ?: false,
                    ButtonStyle(AppTheme.colors.actionIconColor()),
                    { _: ContentData -> onBookmarkClick(!(contentData.article?.isBookmarked ?: false)) },
                    onShareClick,
                ),
                Modifier.constrainAs(actionIconsRef) {
                    // Linked to both parent edges, so the icon row is centred horizontally.
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                currentComposer, 0, 0,
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
