package sg.com.selsadex.appbt.views.details.usecases;

import sg.com.selsadex.appbt.views.details.fragments.VideoCardHolder;
import sg.com.selsadex.platformdata.models.network.ArticleImage;

/**
 * Gallery handler that uses each image's large rendition as its URL; everything else comes from
 * ArticleGalleryHandler.
 */
public final class LargeImageUrlMapper extends ArticleGalleryHandler {
    @Override
    public final String getImageUrl(ArticleImage articleImage) {
        return articleImage.getLarge();
    }

    public LargeImageUrlMapper(VideoCardHolder videoCardHolder) {
        super(videoCardHolder);
    }

}
