package sg.com.selsadex.platform.android.uikit.component.exportjpg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records a composable into [picture] and writes it as a JPEG named [fileName] in [outputFile]. The
 * name is the same for every exporter made with the defaults; each gets its own Picture.
 */
class JpegExporter(
    val outputFile: File,
    val fileName: String = "epaper_share.jpg",
    val picture: Picture = Picture()
) {

    suspend fun export(): File {
        if (!outputFile.exists()) {
            outputFile.mkdir()
        }

        val file = File(outputFile, fileName)

        // Draws from a copy, so the rendered image is not affected if the composable records into
        // the shared picture again.
        val pictureCopy = Picture(picture)

        val bmp = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply {
            // JPEG has no alpha channel, so transparent areas are filled white first.
            drawColor(android.graphics.Color.WHITE)
            drawPicture(pictureCopy)
        }

        // Only the file write runs on the IO dispatcher; rendering stays on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            FileOutputStream(file).use {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
        }
        return file
    }
}
