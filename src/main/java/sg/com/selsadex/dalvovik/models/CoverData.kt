/*
 * Groups a cover's publication, date and page name with an optional thumbnail, an optional cover
 * image and a zip download.
 */
package sg.com.selsadex.dalvovik.models

data class CoverData(
        var publication: String = "",
        var date: String = "",
        var pageName: String = "",
        var thumbnailData: Data? = null,
        var coverImage: Data? = null,
        var download: ZipDownload = ZipDownload())
