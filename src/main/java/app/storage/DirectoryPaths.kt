package app.storage

import sg.com.selsadex.appbt.utils.AppUtils

/**
 * Where the app keeps the files it downloads.
 */
object DirectoryPaths {
    /** The app's files folder; each feature keeps its downloads in a folder under it (e.g. downloads/pdf). */
    val basePath: String
        get() = AppUtils.applicationContext.filesDir.path
}
