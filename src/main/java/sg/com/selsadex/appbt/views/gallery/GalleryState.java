package sg.com.selsadex.appbt.views.gallery;

import ic.ArticleDetailsBinding;

/**
 * Mutable holder; both fields stay null until assigned.
 */
public final class GalleryState {
    public com.valtalia.enews.activities.pageview.digital.span.d_2 pageSpanHelper;
    public ArticleDetailsBinding pageModel;
}
