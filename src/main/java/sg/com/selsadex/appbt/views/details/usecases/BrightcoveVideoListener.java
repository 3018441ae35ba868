/*
 * Turns a loaded Brightcove video into a bindable gallery card. It copies the article video's id,
 * caption, title, poster and URL, adds the duration reported by the player, and wraps the
 * resulting VideoData in an otherwise empty CardData. It binds that card through the gallery
 * handler's card binder and then resets the handler's guidelines.
 */
package sg.com.selsadex.appbt.views.details.usecases;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;

import sg.com.selsadex.platformdata.models.cards.CardData;
import sg.com.selsadex.platformdata.models.cards.VideoData;
import sg.com.selsadex.platformdata.models.cards.VideoProvider;
import sg.com.selsadex.platformdata.models.network.ArticleVideo;

public final class BrightcoveVideoListener extends VideoListener {
    public final ArticleVideo video;
    public final ArticleGalleryHandler presenter;

    public BrightcoveVideoListener(ArticleVideo video, ArticleGalleryHandler presenter) {
        super();
        this.video = video;
        this.presenter = presenter;
    }

    @Override
    public final void onVideo(Video video) {
        // A null video from the player binds nothing and leaves the guidelines untouched.
        if (video != null) {
            ArticleVideo articleVideo = this.video;
            String id = articleVideo.getId();
            String caption = articleVideo.getCaption();
            String title = articleVideo.getTitle();
            ArticleGalleryHandler gal = presenter;
            String poster = articleVideo.getPoster();
            String url = articleVideo.getUrl();
            // The provider is fixed to BRIGHTCOVE, whatever the article video says.
            VideoProvider videoProvider = VideoProvider.BRIGHTCOVE;
            // The duration comes from the player's Video object; the article metadata does not
            // supply it.
            int duration = video.getDuration();
            VideoData videoData = new VideoData(id, caption, title, poster, url, videoProvider, duration, null, null, null, null, null, null, null, null, null, null, 0L, null, null, null, 2097024, null);
            gal.viewProvider.getCardBinder().bind(new CardData(null, null, null, null, null, null, null, null, null, null,  null, null, null, null, false, false, false, false, null, null, null, null, null, null, videoData, null, null, null, null, null, null, null, 0, null,0, null, null, false,false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -16777217, 8388607, null));
            // Runs only after the bind, so the guidelines are reset for the newly bound card.
            gal.resetGuidelines();
        }
    }
}
