/*
 * A single shared instance that moves a media view out of its article into a full-screen container
 * and back again, and tells the article pager to close full screen. setContainers has to supply
 * both containers first. While either container is null, the steps that need it are skipped.
 * enterFullScreen records the article index that notifyArticleOfFullScreenMedia later passes to
 * the pager. reset drops both containers and clears the full-screen flag.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.article3.ArticlePagerAdapter;

public enum MediaFullScreenController {
    INSTANCE;

    FullScreenViewContainer fullScreenViewContainer;
    ArticleViewComponentContainer articleViewComponentContainer;
    /**
     * Holds -1 until enterFullScreen runs. exitFullScreen and reset leave it unchanged, so
     * notifyArticleOfFullScreenMedia always uses the most recently entered index.
     */
    private int articleIndexForFullScreenMedia = -1;
    private boolean isMediaFullScreenNow = false;
    public final String FULL_SCREEN_DARK_OVERLAY_TAG = "darkOverLay";

    public final void addDarkOverlay(FragmentActivity context) {
        if (fullScreenViewContainer != null) {
            // A black frame at half opacity that fills its parent. The tag marks it apart from the
            // other views in the full-screen container.
            FrameLayout darkFrame = new FrameLayout(context);
            darkFrame.setTag(FULL_SCREEN_DARK_OVERLAY_TAG);
            darkFrame.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            darkFrame.setAlpha(0.5F);
            darkFrame.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenViewContainer.addToFullScreen(darkFrame);
        }
    }

    public final void setContainers(FullScreenViewContainer fullScreenViewContainer, ArticlePagerAdapter articleViewComponentContainer) {
        this.fullScreenViewContainer = fullScreenViewContainer;
        this.articleViewComponentContainer = articleViewComponentContainer;
    }

    public final void enterFullScreen(ViewGroup componentContainer, int articleIndex) {
        // In Android a view can have only one parent, so the view is detached from its article
        // before it is added to the full-screen container.
        if (articleViewComponentContainer != null) {
            removeFromCurrentArticle(componentContainer);
        }
        if (fullScreenViewContainer != null) {
            articleIndexForFullScreenMedia = articleIndex;
            fullScreenViewContainer.addToFullScreen(componentContainer);
            isMediaFullScreenNow = true;
        }
    }

    private void removeFromCurrentArticle(ViewGroup viewGroup) {
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent != null) {
            parent.removeView(viewGroup);
        }
    }

    public final void exitFullScreen(ViewGroup componentContainer) {
        if (fullScreenViewContainer != null) {
            fullScreenViewContainer.removeFromFullScreen(componentContainer);
            isMediaFullScreenNow = false;
        }
    }

    public final void notifyArticleOfFullScreenMedia() {
        // setContainers stores an ArticlePagerAdapter here. It is cast back so closeFullScreen can
        // be called with the recorded index.
        if (articleViewComponentContainer != null) {
            ((ArticlePagerAdapter) articleViewComponentContainer).closeFullScreen(articleIndexForFullScreenMedia);
        }
    }

    public final void reset() {
        isMediaFullScreenNow = false;
        fullScreenViewContainer = null;
        articleViewComponentContainer = null;
    }

    public final boolean isMediaFullScreenNow() {
        return isMediaFullScreenNow;
    }
}
