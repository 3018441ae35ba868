package sg.com.selsadex.appbt.views.details.usecases;

import androidx.lifecycle.LiveData;

import sg.com.selsadex.platformdata.models.network.ArticleDetail;

/**
 * View contract for the article detail screen: page and image position changes, image presence,
 * font scale, clearing selection, and an observable state stream.
 */
public interface ArticleViewUseCase extends ArticleDetailCallbacks {
    void onPageChanged(int position, String articleId);

    void setImagePosition(ArticleDetail articleDetail, int position);

    boolean hasImages(ArticleDetail articleDetail);

    float getFontScale();

    void clearSelection();

    LiveData getStateLiveData();
}
