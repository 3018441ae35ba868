package app.storage

import java.io.File

/**
 * The folder of the stored issues ("issues/" in the app's files), with the paths below it.
 * Downloads go to the same relative path under "issues/temp/" first.
 */
class FileStorage private constructor(val directory: String) {

    fun getPath(path: String?): String = directory + (path ?: "")

    fun getFile(path: String?): File = File(getPath(path))

    fun getTempPath(path: String?): String = directory + "temp/" + (path ?: "")

    /** The folder of an issue, for its state file. */
    fun open(issueId: String?): String = getPath(issueId)

    fun delete(issueId: String?) {
        deleteRecursively(getFile(issueId))
    }

    companion object {
        @Volatile
        private var storage: FileStorage? = null

        @JvmStatic
        fun getInstance(): FileStorage = storage ?: synchronized(this) {
            storage ?: run {
                val context = AndroidResourceManager.getInstance().contextRef.get()
                    ?: throw IllegalStateException("the application context is gone")
                FileStorage(File(context.filesDir, "issues").path + "/").also { storage = it }
            }
        }

        /** Kotlin callers' name for [getInstance]. */
        val instance: FileStorage
            @JvmName("current") get() = getInstance()

        @JvmStatic
        fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
    }
}
