package sg.com.selsadex.appbt.views.gallery.fragments

import sg.com.selsadex.platformdata.models.articles.GalleryMedia
import sg.com.selsadex.platformdata.models.network.ArticleImage
import sg.com.selsadex.platformdata.models.network.ArticleVideo

/** The name the implementation gives the page view. */
typealias GalleryMarker = GalleryFragmentView

/**
 * The view of one gallery page (GalleryMarker in its implementation): shows an image or a video
 * with its caption, copyright and credit.
 */
interface GalleryFragmentView {
    enum class MediaType { IMAGE, VIDEO }

    fun bindMedia(
        id: String,
        url: String,
        caption: String,
        copyright: String,
        credit: String,
        provider: String,
        type: MediaType?,
        youtubeUrl: String
    )

    /** An article image shows as an image, an article video as a video card; other media bind no view. */
    fun initItem(item: GalleryMedia) {
        when (item) {
            is ArticleImage -> bindMedia(item.id.toString(), item.url, item.caption, item.copyright, item.credit, "", MediaType.IMAGE, "")
            is ArticleVideo -> bindMedia(item.id, item.url, item.caption, item.copyright, item.credit, item.provider, MediaType.VIDEO, item.url)
            else -> bindMedia("", "", "", "", "", "", null, "")
        }
    }
}
