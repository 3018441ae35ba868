/*
 * Declares the callbacks a card listing fires for taps, views, playback, selection, retries and
 * rendering of ad and web banner items, plus a conversion from PodcastData2 to PodcastData.
 * Implementers must supply every abstract method. The Object-taking hooks default to doing
 * nothing, so an implementer overrides only the ones it needs.
 */
package app.card;

import androidx.compose.runtime.Composer;
import app.content.AdsData;
import app.content.ArticleData2;
import app.content.ContentData;
import app.content.PodcastData2;
import app.content.SectionTitleData2;
import app.content.WebBannerData2;

import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.composescreen.model.SectionItem;
import sg.com.selsadex.platformdata.models.cards.PodcastData;

public interface CardCallbacks {
    void onCardClick(ArticleData2 articleData, int position);

    void onCardPositionClick(ArticleData2 articleData, int position);

    void onCardTextAction(ArticleData2 articleData, String componentName);

    void onCardView(ArticleData2 articleData);

    void onHeaderClick(SectionTitleData2 sectionTitleData);

    void onPodcastPlay(PodcastData2 podcastData);

    void onPodcastSelected(PodcastData2 podcastData);

    void onRetry();

    void onSectionItemClick(SectionItem sectionItem);

    void onSelectionChanged(ContentData contentData, boolean z);

    void onVideoPlay(VideoData videoData);

    void onVideoShare(VideoData videoData);

    void renderCard(AdsData adsData, Composer composer, int changed);

    void renderItem(WebBannerData2 webBannerData2, Composer composer, int changed);

    PodcastData toPodcastData(PodcastData2 podcastData);

    /** Listing taps: the Compose card listing hands the tapped entry, whose own action (by its kind) runs here. */
    default void onCardClick(Object entry) {
        // A negative kind means the entry has no listing action and the tap is dropped. Any other
        // kind requires the entry to be a CardParseResult, or the cast below throws
        // ClassCastException.
        int kind = sg.com.selsadex.composescreen.screen.listing.ListingActionCallback.kindOf(entry);
        if (kind >= 0) new sg.com.selsadex.composescreen.screen.listing.ListingActionCallback((app.content.CardParseResult) entry, this, kind).invoke();
    }

    /**
     * An empty default, like the five hooks below it.
     */
    default void onLinkClick(Object item) {}

    default void onInPlatformLinkClick(Object item) {}

    default void onCommentClick(Object item) {}

    default void onSaveDeleteSuccess(Object item) {}

    default void onRevealResultClick(Object item) {}

    default void onParticipateClick(Object item) {}
}
