/*
 * Holds one article as the content cards show it, with a string form and a helper that copies an
 * article with only its bookmark flag changed.
 */
package app.content

import sg.com.selsadex.composescreen.card.model.VideoData

import sg.com.selsadex.composescreen.card.model.DisplayType

/**
 * Only images, videos and authors may be null, and no property has a default, so every caller must
 * pass all sixteen values.
 */
data class ArticleData2(
    val id: String,
    val category: String,
    val title: String,
    val description: String,
    val subHeadline: String,
    val updatedTime: Long,
    val readTime: Long,
    val url: String,
    val externalUrl: String,
    val images: List<ImageData2>?,
    val videos: List<VideoData>?,
    val authors: List<AuthorData>?,
    val bulletPoints: String,
    val articleType: ArticleType,
    val isBookmarked: Boolean,
    val displayType: DisplayType
) {
    /**
     * Prints the label ArticleData rather than the class name, followed by every property in
     * declaration order.
     */
    override fun toString(): String =
        "ArticleData(id=$id, category=$category, title=$title, description=$description, subHeadline=$subHeadline" +
            ", updatedTime=$updatedTime, readTime=$readTime, url=$url, externalUrl=$externalUrl, images=$images" +
            ", videos=$videos, authors=$authors, bulletPoints=$bulletPoints, articleType=$articleType, isBookmarked=" +
            "$isBookmarked, displayType=$displayType)"

    companion object {
        /**
         * Works like copy(isBookmarked = isBookmarked): every other property is passed through as
         * is, so the lists are the same references as the source's, and a new constructor property
         * must be added here too.
         */
        fun withBookmarked(article: ArticleData2, isBookmarked: Boolean): ArticleData2 {
            return ArticleData2(
                id = article.id,
                category = article.category,
                title = article.title,
                description = article.description,
                subHeadline = article.subHeadline,
                updatedTime = article.updatedTime,
                readTime = article.readTime,
                url = article.url,
                externalUrl = article.externalUrl,
                images = article.images,
                videos = article.videos,
                authors = article.authors,
                bulletPoints = article.bulletPoints,
                articleType = article.articleType,
                isBookmarked = isBookmarked,
                displayType = article.displayType
            )
        }
    }
}
