package sg.com.selsadex.appbt.views.bnavigation.home

import event.BaseEvent

/**
 * articleId is not stored; only enabled is kept on the event.
 */
class ArticleRequest(articleId: String, val enabled: Boolean) : BaseEvent()
