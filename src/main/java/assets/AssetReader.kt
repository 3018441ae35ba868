package assets

import android.content.Context
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import logging.Logger

/**
 * Reads a text file that ships in the app's assets (the article page's scripts and templates).
 */
object AssetReader {
    @JvmStatic
    fun readAssetText(context: Context, fileName: String?): String {
        // A null or empty name returns at once without opening any asset.
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        val output = ByteArrayOutputStream()
        var input: InputStream? = null
        try {
            if (File(fileName!!).isDirectory) {
                return ""
            }
            input = context.assets.open(fileName)
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.flush()
            return String(output.toByteArray(), Charsets.UTF_8)
        } catch (e: IOException) {
            Logger.warn("local config file is not exist.filename is {$fileName}")
            return ""
        } finally {
            output.close()
            input?.close()
        }
    }
}
