package app.article3

import android.app.Activity

/**
 * Run on the UI thread when the files of the article at [index] are in (the error callback
 * carries the index): the article's page, if the pager holds it, loads again.
 */
class ArticleReloadTask(val activity: Activity, val fragment: NewArticlePageFragment, val index: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) fragment.helper?.loadPage(index)
    }
}
