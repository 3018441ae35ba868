package ads

import android.content.Context
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * The article page: the article's HTML body parsed as a document, which the article screen then
 * completes with its stylesheets and the ad-position script before the web view loads it.
 */
class ArticleTemplate(body: String, val context: Context) {
    val document: Document = Jsoup.parse(body)
}
