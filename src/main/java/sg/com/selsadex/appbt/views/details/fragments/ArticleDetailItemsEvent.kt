/*
 * Wraps an untyped list of items as a UI event.
 */
package sg.com.selsadex.appbt.views.details.fragments

import events.UiEvent

class ArticleDetailItemsEvent(
        val list: List<Any>) : UiEvent()
