/*
 * Sends section feed analytics: a chapter change updates the helper and fires a first-entry event.
 * Every BookmarkAnalytics and FeedReporter member is forwarded to the injected instances through
 * Kotlin interface delegation.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import app.feed.FeedReporter
import analytics.BookmarkAnalytics
import chapteranalytics.ChapterAnalytics

import sg.com.selsadex.appbt.domains.AnalyticHelper
import sg.com.selsadex.appbt.domains.BaseAnalyticsManager

import uniqueevents.UniqueEventChecker

class SectionFeedChapterAnalytics(
    private val analyticHelper: AnalyticHelper,
    private val bookmarksAnalyticManager: BookmarkAnalytics,
    private val articleAnalyticManager: FeedReporter,
    uniqueEventChecker: UniqueEventChecker,
) : BaseAnalyticsManager(),
    ChapterAnalytics,
    BookmarkAnalytics by bookmarksAnalyticManager,
    FeedReporter by articleAnalyticManager {
    override fun onChapterChanged(chapter: String) {
        analyticHelper.setChapter(chapter)
        // The chapter is set before buildEvent, so the event carries the new chapter.
        onEnterAnalyticsFirstEvent(analyticHelper.buildEvent())
    }

    override fun close() {
        analyticHelper.release()
    }
}
