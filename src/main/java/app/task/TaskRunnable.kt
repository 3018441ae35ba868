package app.task

import app.article.Article
import app.article3.ArticleRowHolder

/**
 * A row update posted to a view of the article list, by kind: 9 shows the article's subhead in
 * the row's date/byline view.
 */
class TaskRunnable(val kind: Int, val holder: ArticleRowHolder, val article: Article) : Runnable {
    override fun run() {
        when (kind) {
            9 -> holder.dateView?.text = article.subHead
            else -> throw IllegalStateException("TaskRunnable kind $kind")
        }
    }
}
