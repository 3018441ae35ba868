package app.storage2

import android.content.Context
import app.article.Issue2
import app.callback.EventNotifier
import app.event.ArticleMetadata
import app.event.SectionEvent
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import device.DeviceInfoFactory

/** The reader's embed-kit analytics helpers (the pages screen's scrubber events). */
object AppUtils {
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
}
