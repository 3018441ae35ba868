/*
 * Keeps process-wide listener lists and turns the app's analytics events into PaperBoyEvent
 * records for every registered EventReceiver. Each list is synchronized, and the notify methods
 * copy a list while holding its lock before walking it, so callbacks may add or remove listeners
 * meanwhile. dispatchEvent picks the event type and content fields from the event's class and
 * action, calls each receiver's callback, and keeps the latest page view in
 * AppUtils.analyticsConfig so it can be sent again after an article close or a crop back event.
 * The article, page and section notify methods pass the event on only while their own list is
 * empty, and throw otherwise.
 */
package app.callback

import paperboy.EventContent
import paperboy.PaperBoyEvent
import app.event.AnalyticsEvent
import app.event.ArticleEvent
import app.event.SectionEvent
import app.event.SectionHeaderEvent
import app.event.SectionNavigationEvent
import app.issue.IssueListener
import app.listener.StatisticsListener
import app.storage2.AppUtils
import android.util.Log
import com.valtalia.enews.events.CCIEventActionEnum
import sg.com.selsadex.platform.android.epaper.EventReceiver
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import java.util.Locale

/**
 * A single shared instance, so a listener stays registered for the life of the process until it is
 * removed.
 */
object EventNotifier {
    /**
     * Typed Any? so null can be stored; adds come in as CodeCallback, and removal accepts any
     * value.
     */
    @JvmField val generalListeners: MutableList<Any?> = CommonHelpers.newSynchronizedList()
    @JvmField val issueListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    // The name the article page gives issueListeners.
    val listeners: MutableList<Any> get() = issueListeners
    @JvmField val readerListeners: MutableList<IssuePresentationCallback> = CommonHelpers.newSynchronizedList()
    @JvmField val scrubberListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    @JvmField val cropListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    @JvmField val downloadListeners: MutableList<IssueListener> = CommonHelpers.newSynchronizedList()
    @JvmField val fullscreenListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()

    @JvmField val cropEventListeners: MutableList<CropEventListener> = CommonHelpers.newSynchronizedList()
    @JvmField val pageListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    @JvmField val sectionListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    @JvmField val articleListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()
    @JvmField val sharedListeners: MutableList<Any> = CommonHelpers.newSynchronizedList()

    /**
     * dispatchEvent builds a separate PaperBoyEvent for each receiver in this list.
     */
    @JvmField val eventReceivers: MutableList<EventReceiver> = CommonHelpers.newSynchronizedList()
    @JvmField val statisticsListeners: MutableList<StatisticsListener> = CommonHelpers.newSynchronizedList()

    @JvmStatic
    fun addCropEventListener(listener: CropEventListener) {
        // Duplicates are not filtered: adding the same listener twice keeps two entries, and one
        // removeCropEventListener call drops only the first.
        cropEventListeners.add(listener)
    }

    @JvmStatic
    fun addGeneralListener(listener: CodeCallback) {
        generalListeners.add(listener)
    }

    @JvmStatic
    fun notifyArticleEvent(event: ArticleEvent) {
        // The copy is taken under the list's lock because a synchronized list's iterator is not
        // guarded, and walking the copy keeps a callback that changes the list from causing
        // ConcurrentModificationException.
        val iterator = synchronized(articleListeners) { ArrayList(articleListeners) }.iterator()
        // any registered listener of this kind fails here
        if (iterator.hasNext()) {
            // The exception message is the first entry's class name, and dispatchEvent is not
            // reached.
            throw ClassCastException(iterator.next()?.javaClass?.name)
        }
        dispatchEvent(event)
    }

    @JvmStatic
    fun notifyDownloadRequested(jsonUrl: String) {
        // Logged at info level under the tag Notifier before any listener runs, so the line
        // appears even when no download listener is registered.
        Log.i("Notifier", "Downloaded requested for issue with cciobjectsjsonUrl : $jsonUrl")
        // Each download listener in the snapshot receives the same URL, in list order.
        synchronized(generalListeners) { ArrayList(downloadListeners) }.forEach { listener ->
            listener.onDownloadReady(jsonUrl)
        }
    }

    @JvmStatic
    fun notifyStatistics(key: String, value: Double) {
        synchronized(statisticsListeners) { ArrayList(statisticsListeners) }.forEach { listener ->
            // listeners are only null-checked
            listener.javaClass
        }
    }

    @JvmStatic
    fun notifyPageEvent(event: SectionHeaderEvent) {
        // Same guard as notifyArticleEvent, applied to pageListeners.
        val iterator = synchronized(pageListeners) { ArrayList(pageListeners) }.iterator()
        // any registered listener of this kind fails here
        if (iterator.hasNext()) {
            throw ClassCastException(iterator.next()?.javaClass?.name)
        }
        dispatchEvent(event)
    }

    @JvmStatic
    fun dispatchEvent(event: AnalyticsEvent) {
        // The event is rebuilt inside the loop for each receiver: with no receivers nothing is
        // built and analyticsConfig keeps its old value, and with two receivers each gets its own
        // object.
        synchronized(eventReceivers) { ArrayList(eventReceivers) }.forEach { holder ->
            val paperBoyEvent = when (event) {
                is SectionHeaderEvent -> when (event.action) {
                    // Every page action starts from getPageEventData passed through
                    // applyCommonEventData, and copy overrides only the named fields; all page
                    // cases, the fallback included, set the PDF listing type and the premium
                    // category.
                    CCIEventActionEnum.CCIEventActionPagesShowPageCrop ->
                        PaperBoyEvent(
                            EventType.PAGE_CROP_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "page_crop_button_click",
                            ),
                        )

                    // Only the crop and scrubber button cases here set actionName; the swipe,
                    // select, view and fallback cases keep the actionName that
                    // applyCommonEventData produced.
                    CCIEventActionEnum.CCIEventActionPagesShowPageScrubber ->
                        PaperBoyEvent(
                            EventType.PAGE_SCRUBBER_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "pages_scrubber_button_click",
                            ),
                        )

                    // A scroll stop is reported as a page swipe.
                    CCIEventActionEnum.CCIEventActionPagesPageScrollStop ->
                        PaperBoyEvent(
                            EventType.PAGE_SWIPE,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    CCIEventActionEnum.CCIEventActionPageScrubberSelectPage ->
                        PaperBoyEvent(
                            EventType.SCRUBBER_VIEW_PAGE_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    // Combined select and page view both become EventType.PAGE, the type that the
                    // block below tests before storing the event.
                    CCIEventActionEnum.CCIEventActionPagesPageSelectCombined ->
                        PaperBoyEvent(
                            EventType.PAGE,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    CCIEventActionEnum.CCIEventActionPagesPageView ->
                        PaperBoyEvent(
                            EventType.PAGE,
                            AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    else -> PaperBoyEvent(
                        EventType.UNKNOWN,
                        AppUtils.applyCommonEventData(AppUtils.getPageEventData(event), event).copy(
                            actionContext = ContentType.PDF_LISTING.value,
                            context = ContentCategory.PREMIUM.value,
                        ),
                    )
                }.apply {
                    // remember the last page view so it can be sent again after an article or crop closes
                    if (eventContent.eventAction == "CCIEventActionEmbedKitPagesPageView" &&
                        eventType == EventType.PAGE) {
                        // The stored value is this PaperBoyEvent object itself, so the replay
                        // sends it unchanged, and each later match replaces it.
                        AppUtils.analyticsConfig = this
                    }
                }
                is ArticleEvent -> when (event.action) {
                    // fontSize is written twice: raw into textSize and as a truncated whole-number
                    // percentage, e.g. 125.7 gives "125%".
                    CCIEventActionEnum.CCIEventActionArticleFontSize ->
                        PaperBoyEvent(
                            EventType.ARTICLE_TEXT_SIZE_CHANGE,
                            AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                                textSize = event.fontSize,
                                contextMetadata = "${event.fontSize.toInt()}%",
                                actionContext = ContentType.PDF_ARTICLE.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "article_change_font_size_button_click",
                            ),
                        )

                    // Share and font size use the article content type, while the open case below
                    // uses the listing type.
                    CCIEventActionEnum.CCIEventActionEmbedKitArticleShare ->
                        PaperBoyEvent(
                            EventType.ARTICLE_SHARE_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                                actionContext = ContentType.PDF_ARTICLE.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "article_share_button_click",
                            ),
                        )

                    // Of the cases shown, only this one sets applicableTrackers, to "1";
                    // actionName carries the article id, e.g. id 42 gives
                    // "pages_open_article::42".
                    CCIEventActionEnum.CCIEventActionEmbedKitArticleOpen ->
                        PaperBoyEvent(
                            EventType.ARTICLE_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                                applicableTrackers = "1",
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "pages_open_article::${event.articleId}",
                            ),
                        )

                    CCIEventActionEnum.CCIEventActionArticleRead ->
                        PaperBoyEvent(
                            EventType.ARTICLE,
                            AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                                actionContext = ContentType.PDF_ARTICLE.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    // An ARTICLE_CLOSED result also sends the stored page view, right after this
                    // event, to the same callback.
                    CCIEventActionEnum.CCIEventActionArticleClose ->
                        PaperBoyEvent(
                            EventType.ARTICLE_CLOSED,
                            AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                                actionContext = ContentType.PDF_ARTICLE.value,
                                context = ContentCategory.PREMIUM.value,
                            ),
                        )

                    else -> PaperBoyEvent(
                        EventType.UNKNOWN,
                        AppUtils.applyCommonEventData(AppUtils.getArticleEventData(event), event).copy(
                            actionContext = ContentType.PDF_ARTICLE.value,
                            context = ContentCategory.PREMIUM.value,
                        ),
                    )
                }
                is SectionNavigationEvent -> when (event.action) {
                    // Only group selection overrides fields; any other navigation action becomes
                    // EventType.SECTION with the common data alone, without the listing context or
                    // the premium category.
                    CCIEventActionEnum.CCIEventActionPagesGroupNavigationBarSelectGroup ->
                        PaperBoyEvent(
                            EventType.SECTION_NAVIGATION,
                            AppUtils.applyCommonEventData(AppUtils.getSectionEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "pages_group_navigation_bar_select_group",
                            ),
                        )

                    else -> PaperBoyEvent(
                        EventType.SECTION,
                        AppUtils.applyCommonEventData(AppUtils.getSectionEventData(event), event),
                    )
                }

                is SectionEvent -> {
                    // Unlike the other branches, this content is built field by field from
                    // event.group, with the class's simple name as its source and null as its last
                    // field.
                    val source = SectionEvent::class.java.simpleName
                    val issue = event.group
                    val publicationName = issue.publicationName.lowercase(Locale.ROOT)
                    val eventContent = AppUtils.applyCommonEventData(
                        EventContent(
                            source,
                            publicationName,
                            issue.issueId,
                            issue.issueDate,
                            issue.issueName,
                            issue.edition,
                            issue.zone,
                            issue.key,
                            null,
                        ),
                        event,
                    )
                    // This ISSUE event is returned for any action other than the two crop actions
                    // below.
                    val paperBoyEvent = PaperBoyEvent(EventType.ISSUE, eventContent)
                    when (event.action) {
                        // Crop complete uses the listing context and crop back uses the article
                        // context, the same as in the fallback branch below.
                        CCIEventActionEnum.CCIEventActionEmbedKitCropComplete ->
                            PaperBoyEvent(
                                EventType.CROP_COMPLETE,
                                eventContent.copy(
                                    actionContext = ContentType.PDF_LISTING.value,
                                    context = ContentCategory.PREMIUM.value,
                                    actionName = "crop_ok_button_click",
                                ),
                            )

                        CCIEventActionEnum.CCIEventActionPagesCropBackButtonClick ->
                            PaperBoyEvent(
                                EventType.CROP_BACK_BUTTON_CLICKED,
                                eventContent.copy(
                                    actionContext = ContentType.PDF_ARTICLE.value,
                                    context = ContentCategory.PREMIUM.value,
                                    actionName = "crop_back_button_click",
                                ),
                            )

                        else -> paperBoyEvent
                    }
                }

                else -> when (event.action) {
                    // Events of any other class take their content from getCommonEventData.
                    CCIEventActionEnum.CCIEventActionEmbedKitCropComplete ->
                        PaperBoyEvent(
                            EventType.CROP_COMPLETE,
                            AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "crop_ok_button_click",
                            ),
                        )

                    CCIEventActionEnum.CCIEventActionPagesCropBackButtonClick ->
                        PaperBoyEvent(
                            EventType.CROP_BACK_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event).copy(
                                actionContext = ContentType.PDF_ARTICLE.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "crop_back_button_click",
                            ),
                        )

                    // Crop share and unknown actions keep the common data without the context,
                    // category or actionName overrides.
                    CCIEventActionEnum.CCIEventActionPagesCropShare ->
                        PaperBoyEvent(
                            EventType.CROP_SHARE_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event),
                        )

                    // The full-screen on and off cases differ only in event type and actionName.
                    CCIEventActionEnum.CCIEventActionPagesFullscreenOn ->
                        PaperBoyEvent(
                            EventType.FULLSCREEN_MODE_ON_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "pages_fullscreen_mode_on_button_click",
                            ),
                        )

                    CCIEventActionEnum.CCIEventActionPagesFullscreenOff ->
                        PaperBoyEvent(
                            EventType.FULLSCREEN_MODE_OFF_BUTTON_CLICKED,
                            AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event).copy(
                                actionContext = ContentType.PDF_LISTING.value,
                                context = ContentCategory.PREMIUM.value,
                                actionName = "pages_fullscreen_mode_off_button_click",
                            ),
                        )

                    else -> PaperBoyEvent(
                        EventType.UNKNOWN,
                        AppUtils.applyCommonEventData(AppUtils.getCommonEventData(event), event),
                    )
                }
            }

            val callback = holder.callback
            // The receiver gets the converted event first, and for a close event the stored page
            // view after it, in that order.
            callback.invoke(paperBoyEvent)

            // after an article or crop closes, the last page view is sent again
            if (paperBoyEvent.eventType == EventType.ARTICLE_CLOSED ||
                paperBoyEvent.eventType == EventType.CROP_BACK_BUTTON_CLICKED) {
                // While no page view has been stored, analyticsConfig is null and nothing extra is
                // sent.
                AppUtils.analyticsConfig?.let { callback.invoke(it) }
            }
        }
    }

    @JvmStatic
    fun removeReaderListener(listener: IssuePresentationCallback) {
        // remove matches by equals and drops only the first occurrence; removing a listener that
        // is not registered does nothing.
        readerListeners.remove(listener)
    }

    @JvmStatic
    fun removeCropEventListener(listener: CropEventListener) {
        cropEventListeners.remove(listener)
    }

    @JvmStatic
    fun removeGeneralListener(listener: Any?) {
        // Accepts any value, null included, because the list is typed Any?.
        generalListeners.remove(listener)
    }

    @JvmStatic
    fun notifySectionEvent(event: SectionNavigationEvent) {
        // Same guard as notifyArticleEvent, applied to sectionListeners.
        val iterator = synchronized(sectionListeners) { ArrayList(sectionListeners) }.iterator()
        // any registered listener of this kind fails here
        if (iterator.hasNext()) {
            throw ClassCastException(iterator.next()?.javaClass?.name)
        }
        dispatchEvent(event)
    }
}
