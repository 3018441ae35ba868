/*
 * Holds one page's name, publication and date, plus three optional Data payloads that default to
 * null.
 */
package sg.com.selsadex.dalvovik.models

data class PageData(
    var pageName: String = "",
    var publication: String = "",
    var date: String = "",
    var pageData: Data? = null,
    var thumbnailData: Data? = null,
    var coverImage: Data? = null,
)
