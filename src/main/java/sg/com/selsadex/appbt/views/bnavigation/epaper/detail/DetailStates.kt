package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.UiEvent
import sg.com.selsadex.dalvovik.models.PageData

/** What the e-paper detail screen's loads report: a paper's pages, a page, or a failure. */
abstract class DetailResult : UiEvent()

/** What a detail page's live data carries. */
typealias PageAction = DetailResult

/** The paper is zoomed in ([enabled]) or back at its smallest scale; swiping pages waits while zoomed. */
class DetailActionToggle(val enabled: Boolean) : DetailResult()

/** A page's file was downloaded: it can be shown. */
class DetailPageResult(val page: PageData) : DetailResult()

/** The classified photos found on a page. */
class DetailPhotosResult(val photos: List<*>) : DetailResult()

/** A step of the detail screen's modes: reading, search or its results. */
abstract class DetailEvent : DetailResult()

/** The search is closed: the paper is read. */
object DetailEffectNone : DetailEvent()

/** The search field is open. */
class DetailEffectDone : DetailEvent()

/** Nothing is being searched. */
class DetailEffectIdle : DetailEvent()

/** The paywall was passed: the paper is loaded again. */
class DetailActionRefresh : DetailResult()
