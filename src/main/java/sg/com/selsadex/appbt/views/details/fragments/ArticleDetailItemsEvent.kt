package sg.com.selsadex.appbt.views.details.fragments

import events.UiEvent as AppUtils

/**
 * Wraps the list of article detail items as one event.
 */
class ArticleDetailItemsEvent(
        val list: List<Any>) : AppUtils()
