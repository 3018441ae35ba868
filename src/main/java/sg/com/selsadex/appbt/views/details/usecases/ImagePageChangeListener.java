/*
 * Reacts to a page being selected in an article's image pager. It looks up the image at that
 * position and reports the selection to the activity view model through the interaction listeners.
 * It then shows that image's caption under the pager, or hides the caption view when the caption
 * is empty. The view model is told before the caption view changes.
 */
package sg.com.selsadex.appbt.views.details.usecases;

import android.view.View;

import pager.PageChangeCallback;

import sg.com.selsadex.android.card.views.components.GambitTextView;
import sg.com.selsadex.appbt.R;
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsInteractionListener;
import sg.com.selsadex.appbt.views.details.fragments.listeners.ArticleDetailsViewListener;
import sg.com.selsadex.platformdata.models.network.ArticleDetail;
import sg.com.selsadex.platformdata.models.network.ArticleImage;

public final class ImagePageChangeListener extends PageChangeCallback {
    public final ArticleDetail article;
    public final ArticleDetailsInteractionListener listeners;
    public final DetailsViewHolder viewHolder;
    public ImagePageChangeListener(ArticleDetail article, ArticleDetailsInteractionListener listeners, DetailsViewHolder viewHolder) {
        this.article = article;
        this.listeners = listeners;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onPageSelected(int position) {
        ArticleDetail articleDetail = article;
        ArticleImage imagesOp = (ArticleImage) kotlin.collections.s_2.v0(position, articleDetail.getImages());
        // If no image is found at the position, nothing happens: the view model is not told and
        // the caption stays as it was.
        if (imagesOp == null) {
            return;
        }
        ArticleDetailsInteractionListener interactionListener = listeners;
        // Either the interaction listeners or their view listener can be null. In that case only
        // the caption is updated.
        if (interactionListener != null) {
            ArticleDetailsViewListener viewListener = interactionListener.viewListener;
            if (viewListener != null) {
                viewListener.activityViewModel.onImagePageSelected(articleDetail, position);
            }
        }
        GambitTextView gambitTextView = null;
        View view = viewHolder.view;
        // A holder without a view skips the caption step, and so does a layout without the
        // photoStoryPhotoDescription view.
        if (view != null) {
            gambitTextView = (GambitTextView) view.findViewById(R.id.photoStoryPhotoDescription);
        }
        if (gambitTextView != null) {
            String caption = imagesOp.getCaption();
            // Expects a non-null caption. An empty caption uses GONE, which hides the view and
            // also frees its space in the layout.
            if (caption.length() > 0) {
                gambitTextView.setVisibility(View.VISIBLE);
                gambitTextView.setText(imagesOp.getCaption());
            } else {
                gambitTextView.setVisibility(View.GONE);
            }
        }
    }
}
