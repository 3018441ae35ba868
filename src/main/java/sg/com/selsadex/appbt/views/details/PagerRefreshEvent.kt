package sg.com.selsadex.appbt.views.details

/**
 * Asks the article pager to rebuild its pages.
 */
open class PagerRefreshEvent

/**
 * Posted when the reader comes back from the product list with a purchase, so the articles load
 * again with the new entitlement.
 */
object ReloadArticle : PagerRefreshEvent()
