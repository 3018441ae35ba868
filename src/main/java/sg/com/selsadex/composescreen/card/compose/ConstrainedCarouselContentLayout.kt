@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConstrainedCarouselContentLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val contentData: ContentData,
    private val onBookmarkClick: (Boolean) -> Unit,
    private val onShareClick: (ContentData) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Same helper-hash check as the outer layout; a change reports through onHelpersChanged.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (authorDate, actionIconsRef) = createRefs()

            AuthorDateRow.AlternateInstance.AuthorDates(
                modifier = Modifier
                    .constrainAs(authorDate) {
                        // The byline spans from the parent start up to the action icons.
                        linkTo(start = parent.start, end = actionIconsRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                authorDate = contentData.bylineData.authorDate,
                dateTextColor = if (contentData.article != null) {
                    contentData.bylineData.dateTextColor
                } else Color.Transparent,
                duration = getTotalDuration(contentData = contentData),
                playedDuration = getPlayedDuration(contentData = contentData)
            )

            AuthorDateRow.AlternateInstance.render(
                modifier = Modifier.constrainAs(actionIconsRef) {
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.bottom)
                    bottom.linkTo(parent.bottom)
                },
                contentDataActions = buildDefaultPodcastActions(
                    contentData = contentData,
                    isSaved = contentData.article?.isBookmarked ?: false,
                    themeColorStyle = ThemeColorStyle(LocalAppColorScheme.current.actionIconTint),
                    onBookmarkClick = onBookmarkClick,
                    onShareClick = onShareClick,
                ),
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }
}
