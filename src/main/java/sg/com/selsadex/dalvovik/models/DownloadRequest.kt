/*
 * Immutable inputs for one download: source URL, folder, filename and version, tagged with
 * publication and date.
 */
package sg.com.selsadex.dalvovik.models

data class DownloadRequest(
        val publication: String,
        val date: String,
        val url: String,
        val folder: String,
        val filename: String,
        val version: String
)
