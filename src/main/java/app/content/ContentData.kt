/*
 * Carries one card's content: text fields, optional video, article, podcast, ad and web-banner
 * payloads, a byline, an extras Bundle and the card's position, each defaulting to empty or null.
 * Equality and hashing are written by hand because a Bundle compares by identity, so the extras go
 * through BundleUtils instead.
 */
package app.content

import android.os.Bundle
import app.util.BundleUtils
import java.util.Objects
import sg.com.selsadex.composescreen.card.model.VideoData

data class ContentData(
    val title: String = "",
    val description: String = "",
    val section: String = "",
    val video: List<VideoData>? = null,
    val article: ArticleData2? = null,
    val podcast: List<PodcastData2>? = null,
    val advertisement: AdsData? = null,
    val webBannerData: WebBannerData2? = null,
    val bylineData: BylineData = BylineData(),
    val extras: Bundle = Bundle(),
    val cardPosition: Int = 0) {

    // webBannerData takes no part in equality; extras are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is ContentData) return false
        return title == other.title &&
            description == other.description &&
            section == other.section &&
            video == other.video &&
            article == other.article &&
            podcast == other.podcast &&
            advertisement == other.advertisement &&
            bylineData == other.bylineData &&
            BundleUtils.contentEquals(extras, other.extras) &&
            cardPosition == other.cardPosition
    }

    /**
     * Hashes exactly the fields equals checks, so objects that differ only in webBannerData, and
     * so compare equal, still get the same hash.
     */
    override fun hashCode(): Int = Objects.hash(
        title,
        description,
        section,
        video,
        article,
        podcast,
        advertisement,
        bylineData,
        BundleUtils.contentList(extras),
        cardPosition
    )
}
