package app.util

import android.content.Context
import app.article.Article
import app.article.Issue2
import com.valtalia.enews.settings.CCISettingsManager

/** Reader helpers the screens call through AppUtils. */
object AppUtils {
    /**
     * Whether the article's share action shows: sharing is on in the settings and the article has
     * an online address or a content file from which a share address is made.
     */
    @JvmStatic
    fun isArticleVisible(context: Context, issue: Issue2, article: Article): Boolean =
        CCISettingsManager.getSettings().shareEnabled && (!article.onlineUrl.isNullOrEmpty() || article.reference != null)
}
