package pdfmerge

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Joins the first pages of two page PDFs side by side into one landscape spread, written to
 * [outputPath]: each page is rendered with PdfRenderer at twice its size in points and drawn into
 * a new PdfDocument (left page, then right page, top-aligned). The file appears only once it is
 * complete, since the reader reuses a spread file that exists.
 */
class PdfMerger(
    private val outputPath: String,
    private val leftPath: String,
    private val rightPath: String,
) : Callable<File> {

    override fun call(): File {
        val left = renderFirstPage(File(leftPath))
        val right = renderFirstPage(File(rightPath))
        val document = PdfDocument()
        try {
            val width = left.width + right.width
            val height = maxOf(left.height, right.height)
            val page = document.startPage(PdfDocument.PageInfo.Builder(width / SCALE, height / SCALE, 1).create())
            page.canvas.scale(1f / SCALE, 1f / SCALE)
            page.canvas.drawBitmap(left, 0f, 0f, null)
            page.canvas.drawBitmap(right, left.width.toFloat(), 0f, null)
            document.finishPage(page)
            val partFile = File("$outputPath.part")
            FileOutputStream(partFile).use { document.writeTo(it) }
            val merged = File(outputPath)
            if (!partFile.renameTo(merged)) {
                throw IOException("Could not write $outputPath")
            }
            return merged
        } finally {
            document.close()
            left.recycle()
            right.recycle()
        }
    }

    private fun renderFirstPage(file: File): Bitmap =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor -> PdfRenderer(descriptor).use { renderer ->
            renderer.openPage(0).use { page ->
                val bitmap = Bitmap.createBitmap(page.width * SCALE, page.height * SCALE, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                bitmap
            }
        } }

    private companion object {
        const val SCALE = 2
    }
}
