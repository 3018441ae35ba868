/*
 * Share contract: checks whether an article id can be shared, and shares it from a given activity.
 */
package sg.com.selsadex.appbt.views.details.usecases;

import androidx.activity.ComponentActivity;

public interface ArticleShareUseCase extends ArticleDetailCallbacks {
    boolean canShare(String articleId);
    void shareArticle(ComponentActivity activity, String articleId);
}
