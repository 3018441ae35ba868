package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle

/** Opens the article screen with an article list bundle (the extra ArticleDetailsActivity reads). */
object ArticleNavigator {
    fun openArticleDetails(context: Context, bundle: ArticleInfoBundle) {
        val intent = Intent(context, ArticleDetailsActivity::class.java)
        intent.putExtra("KEY_ARTICLE_INFO_BUNDLE", bundle)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
