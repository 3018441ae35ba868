package app.ui.helpers

import java.io.File

/**
 * Helper of the download queue: downloadRepo is the repository whose downloads' files count as
 * taken.
 */
class PodcastClickListener {
    var downloadRepo: Any? = null

    companion object {
        /**
         * The file fileName in folderPath with suffix before its extension; when that file exists or
         * is in existingPaths, the next one with "(index)", e.g. a.pdf, a(1).pdf, a(2).pdf.
         */
        @JvmStatic
        fun createUniqueFile(existingPaths: Set<String>, folderPath: String, fileName: String, suffix: String, index: Int): File {
            val extension = if (fileName.contains('.')) "." + fileName.substringAfterLast('.') else ""
            val candidate = File(folderPath, fileName.removeSuffix(extension) + suffix + extension)
            if (candidate.exists() || existingPaths.contains(candidate.absolutePath)) {
                return createUniqueFile(existingPaths, folderPath, fileName, "($index)", index + 1)
            }
            return candidate
        }
    }
}
