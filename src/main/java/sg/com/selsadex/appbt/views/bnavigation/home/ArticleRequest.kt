/*
 * A UI event subtype whose one stored property is the enabled flag.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import events.UiEvent

class ArticleRequest(articleId: String, val enabled: Boolean) : UiEvent()
