package sg.com.selsadex.download.utils

/**
 * Folders of downloaded files: a feature folder holds a folder per file type, e.g. epaper/pdf.
 */
object GlobalDirectory {
    enum class Feature(val dirName: String) {
        DOWNLOADS("downloads"),
        EPAPER("epaper");

        val path: String
            get() = "/$dirName"

        fun directoryName(): String = dirName
    }

    enum class Type(val dirName: String) {
        PDF("pdf"),
        CSS("css"),
        PODCAST("podcast");

        /**
         * "/css" for CSS, to append to a root folder.
         */
        val path: String
            get() = "/$dirName"

        val directoryName: String
            get() = dirName

        fun directoryName(): String = dirName
    }
}
