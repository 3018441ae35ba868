/*
 * Click handler that opens the image gallery from the article details screen. It gets the current
 * article id from the view model behind the callbacks and looks that article up in the use cases'
 * cache. It then passes the article's URL and the stored source list to the lazily created
 * activity launcher. If any step finds nothing, the click does nothing: no callbacks, no cached
 * article, or no URL.
 */
package sg.com.selsadex.appbt.views.details.usecases;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import kotlin.Lazy;

import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl;
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks;
import sg.com.selsadex.appbt.views.details.ArticleDetailsViewModel;
import sg.com.selsadex.appbt.views.details.listeners.DetailsCallbacks;
import sg.com.selsadex.appbt.views.details.listeners.DetailsGalleryClickListener;
import sg.com.selsadex.platformdata.models.network.ArticleDetail;

public final class ArticleLinkClickListener implements View.OnClickListener {
    /**
     * Must be a DetailsGalleryClickListener at runtime, because onClick casts it and any other
     * type throws ClassCastException. Null is allowed and makes every click a no-op.
     */
    public final DetailsCallbacks listener;
    /**
     * Raw list passed unchanged to openGallery as the gallery's items.
     */
    public final ArrayList sourceList;
    /**
     * Picks the switch branch, but LINK_LAUNCH and every other value run the same steps.
     */
    public final int clickType;
    public ArticleLinkClickListener(DetailsCallbacks listener, ArrayList sourceList, int clickType) {
        this.clickType = clickType;
        this.listener = listener;
        this.sourceList = sourceList;
    }
    // Every click type opens the gallery for the article currently shown.
    @Override
    public void onClick(View view) {
        switch (clickType) {
            case LINK_LAUNCH -> {
                    if (listener == null) {
                        return;
                    }
                    ArrayList arrayList = sourceList;
                    DetailsGalleryClickListener detailsGalleryClickListener = (DetailsGalleryClickListener) listener;
                    ArticleDetailsViewModel viewModel = detailsGalleryClickListener.viewModel;
                    String articleId = viewModel.articleId;
                    // The view model's use cases must be an ArticleDetailUseCasesImpl. The lookup
                    // only reads the cache, so a click before the article is cached is ignored.
                    ArticleDetail article = ((ArticleDetailUseCasesImpl) viewModel.useCases).getCachedArticle(articleId);
                    if (article == null) {
                        return;
                    }
                    String url = article.getUrl();
                    if (url == null) {
                        return;
                    }
                    // The kotlin Lazy builds the launcher on the first getValue and returns that
                    // same instance on later clicks. The gallery then opens at index 0, the first
                    // item of the list.
                    NavigationCallbacks launcher = (NavigationCallbacks) ((Lazy) detailsGalleryClickListener.activityLauncher).getValue();
                    Context context = detailsGalleryClickListener.context;
                    ((ActivityLauncherImpl) launcher).openGallery(context, arrayList, url, 0);
                }
            default -> {
                    if (listener == null) {
                        return;
                    }
                    ArrayList arrayList = sourceList;
                    DetailsGalleryClickListener detailsGalleryClickListener = (DetailsGalleryClickListener) listener;
                    ArticleDetailsViewModel viewModel = detailsGalleryClickListener.viewModel;
                    String articleId = viewModel.articleId;
                    ArticleDetail article = ((ArticleDetailUseCasesImpl) viewModel.useCases).getCachedArticle(articleId);
                    if (article == null) {
                        return;
                    }
                    String url = article.getUrl();
                    if (url == null) {
                        return;
                    }
                    NavigationCallbacks launcher = (NavigationCallbacks) ((Lazy) detailsGalleryClickListener.activityLauncher).getValue();
                    Context context = detailsGalleryClickListener.context;
                    ((ActivityLauncherImpl) launcher).openGallery(context, arrayList, url, 0);
                }
        }
    }

    /**
     * Only this value is named. Any other click type falls through to the default branch.
     */
    private static final int LINK_LAUNCH = 0;
}
