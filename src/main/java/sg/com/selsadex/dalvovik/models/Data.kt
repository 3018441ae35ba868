/*
 * Describes one file by filename, URL and checksum, along with its page download.
 */
package sg.com.selsadex.dalvovik.models

data class Data(
        var filename: String = "",
        var url: String = "",
        var checksum: String = "",
        var download: PageDownload = PageDownload()
)
