package app.storage2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.carousel.ModifiedSlotContent
import app.compose.compose
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.article.Issue2
import app.callback.EventNotifier
import app.event.AnalyticsEvent
import app.event.ArticleEvent
import app.event.ArticleMetadata
import app.event.SectionEvent
import app.event.SectionHeaderEvent
import app.event.SectionNavigationEvent
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import device.DeviceInfoFactory
import java.util.Locale
import paperboy.EventContent
import paperboy.PaperBoyEvent

/**
 * The replica reader's analytics helpers: the pages screen's embed-kit events (trackEmbedKitEvent),
 * and the content of the reader's events for EventNotifier.dispatchEvent (the issue fields from the
 * event's issue metadata, the page, section or article fields, and the event's own context, action
 * and label).
 */
object AppUtils {
    /**
     * [TermsAndPrivacyText] in the form its restart lambda (ModifiedSlotContent kind 0) calls:
     * "Terms of Use" runs [onClickTnc], "Privacy Policy" [onClickPrivacyPolicy].
     */
    @JvmStatic
    fun TermsAndPrivacyText(changed: Int, onClickTnc: () -> Unit, onClickPrivacyPolicy: () -> Unit, composer: Composer, modifier: Modifier?) {
        composer.startRestartGroup(1404532512)
        composer.compose { app.storage2.TermsAndPrivacyText(modifier ?: Modifier, onClickTnc, onClickPrivacyPolicy) }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(ModifiedSlotContent(modifier, onClickTnc, onClickPrivacyPolicy, changed) as (Composer, Int) -> Unit)
    }

    /** Sends a page-view event of [issue] with the given action, label and value. */
    @JvmStatic
    fun trackEmbedKitEvent(issue: Issue2, action: CCIEventActionEnum, context: Context, label: String, value: Float) {
        EventNotifier.dispatchEvent(
            SectionEvent(
                CCIEventContextEnum.CCIEventContextEmbedKitPageView,
                action,
                label,
                value,
                emptyMap<String, Any>(),
                DeviceInfoFactory.create(context),
                ArticleMetadata(
                    issue.publicationName,
                    issue.issueName,
                    issue.zone,
                    issue.edition,
                    issue.issueDate,
                    issue.issueCache.key,
                    issue.issueDirectory,
                    issue.issueId,
                ),
            )
        )
    }

    /** The last page view sent, sent again after an article or a crop closes. */
    @JvmStatic
    var analyticsConfig: PaperBoyEvent? = null

    private fun issueData(event: AnalyticsEvent, issue: ArticleMetadata): EventContent =
        EventContent(
            source = event::class.java.simpleName,
            publicationName = issue.publicationName?.lowercase(Locale.ROOT),
            issueId = issue.issueId,
            issueDate = issue.issueDate,
            issueName = issue.issueName,
            edition = issue.edition,
            section = issue.zone,
            issueEdition = issue.edition,
            issueInternalId = issue.issueId,
            issueZone = issue.zone,
        )

    @JvmStatic
    fun getCommonEventData(event: AnalyticsEvent): EventContent =
        EventContent(source = event::class.java.simpleName)

    @JvmStatic
    fun getPageEventData(event: SectionHeaderEvent): EventContent {
        val page = event.target
        return issueData(event, event.group).copy(
            pageName = page?.pageName,
            pageInternalId = page?.pageId,
            pageInternalName = page?.pageNumberText,
            pageSectionName = page?.sectionName,
        )
    }

    @JvmStatic
    fun getSectionEventData(event: SectionNavigationEvent): EventContent {
        val page = event.target
        return issueData(event, event.group).copy(
            pageName = page?.pageName,
            pageSectionName = page?.sectionName,
        )
    }

    @JvmStatic
    fun getArticleEventData(event: ArticleEvent): EventContent {
        val page = event.target
        return issueData(event, event.group).copy(
            pageName = page?.pageName,
            pageSectionName = page?.sectionName,
            articleHeadline = event.headline,
            articleInternalId = event.articleId,
            articleInternalName = event.articleName,
            articleByline = event.byline,
            articleOnlineUrl = event.onlineUrl,
            articleImageCount = event.imageCount,
        )
    }

    /** Adds the event's context, action and label to [content]. */
    @JvmStatic
    fun applyCommonEventData(content: EventContent, event: AnalyticsEvent): EventContent =
        content.copy(
            eventContext = event.context.name,
            eventAction = event.action.name,
            label = event.label,
        )

    /** A tab icon (its address, its drawable while loading or failing): components.ShimmerImage. Restart lambda ComposableLambdaWrapper 0. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShimmerImage(spec: image.TabIconSpec, modifier: androidx.compose.ui.Modifier) = components.ShimmerImage(spec, modifier)

    /** [label] as a link: a tap runs [onClick]. Restart lambda ComposableLambdaWrapper 2. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ClickableTextLabel(label: String, onClick: () -> Unit) {
        androidx.compose.material3.Text(
            text = label,
            color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            modifier = androidx.compose.ui.Modifier.testTag("CLICKABLE_TEXT_$label").clickable(onClick = onClick),
        )
    }

    /** An empty frame (a bordered box) in [modifier], its content placed at [alignment]. Restart lambda ComposableLambdaWrapper 9. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun FramedContent(modifier: androidx.compose.ui.Modifier, alignment: androidx.compose.ui.Alignment) {
        androidx.compose.foundation.layout.Box(
            modifier = modifier.border(1.dp, androidx.compose.material3.MaterialTheme.colorScheme.outlineVariant),
            contentAlignment = alignment,
        ) {}
    }
}
