/*
 * A Radaee PDFLayoutView that opens one PDF, either from bytes the listener supplies or read
 * straight from the file, and reports failures to the presenter as an ErrorState. After the base
 * class draws the pages, onDraw paints animation frames and outlined highlight rectangles on top,
 * mapping both from page 0 coordinates. Touches go to a gesture detector first and reach the base
 * view only if it does not consume them. setOnPdfViewListener hands one listener to the tap
 * listener, the layout callback and this view, so it must be called before openFile for error
 * reporting and supplied bytes to take effect.
 */
package sg.com.selsadex.dalvovik.views.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleMediaActionListener
import com.radaee.pdf.Document
import com.radaee.reader.PDFLayoutView
import com.radaee.util.PDFMemStream
import com.radaee.view.PDFLayout
import java.io.File
import java.io.FileNotFoundException
import pdfanimation.PdfAnimator
import app.pdfview.PdfLayoutListener
import app.pdfview.PdfTapListener
import app.pdfview.PdfViewListener
import app.pdfview.PdfZoomController
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.ErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.dalvovik.R
import sg.com.selsadex.dalvovik.domains.exceptions.OpenPdfException
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.views.share.BoxBounds

class PdfView(context: Context, attrs: AttributeSet?) : PDFLayoutView(context, attrs) {

    /**
     * Stays empty until OpenStream succeeds, and only then is it updated.
     */
    private var filePath = ""
    private var pdfListener: PdfViewListener? = null
    private val gestureListener = PdfTapListener(this)
    /**
     * Passed to PDFOpen and to the zoom controller, so both report through the same listener.
     */
    private val openCallback = PdfLayoutListener(this)
    private val gestureDetector = GestureDetector(context, gestureListener)
    val scrollController = PdfZoomController(this, openCallback)
    val selectionRenderer = PdfAnimator(this)
    /**
     * Boxes in page 0 coordinates, redrawn on every onDraw; after changing the list, the view must
     * be invalidated for the change to show.
     */
    val highlightRects = ArrayList<BoxBounds>()
    /**
     * Stroke only with a width of 8, so highlights are outlines that leave the text underneath
     * visible.
     */
    private val highlightPaint = Paint().also {
        it.color = ContextCompat.getColor(context, R.color.kaamah)
        it.style = Paint.Style.STROKE
        it.strokeWidth = 8f
    }

    fun openFile(filePath: String, pageData: PageData) {
        // A second call while a document is open is ignored, even for a different path.
        if (PDFIsOpen()) return
        val file = File(filePath)
        // With no listener set, a missing file returns silently.
        if (!file.exists()) {
            pdfListener?.let {
                ((it as ArticleMediaActionListener).host as EpaperDetailPresenter).onChanged(ErrorState(FileNotFoundException("$filePath not found")))
            }
            return
        }
        // Created before the try so that both the failure branch and the catch can close it.
        val doc = Document()
        try {
            // The listener supplies the document bytes when set, otherwise the file is read directly
            val memStream = pdfListener?.let { PDFMemStream((it as ArticleMediaActionListener).readDecryptedPdf(file, pageData)) }
                ?: PDFMemStream(file.readBytes())
            // OpenStream returns 0 on success. Any other result closes the document and reports
            // OpenPdfException.
            when (doc.OpenStream(memStream, null)) {
                0 -> {
                    super.PDFOpen(doc, openCallback)
                    this.filePath = filePath
                }
                else -> {
                    doc.Close()
                    pdfListener?.let {
                        ((it as ArticleMediaActionListener).host as EpaperDetailPresenter).onChanged(ErrorState(OpenPdfException()))
                    }
                }
            }
        } catch (e: Exception) {
            // Also catches read errors from readBytes or readDecryptedPdf, which are reported with
            // the original exception.
            doc.Close()
            pdfListener?.let {
                ((it as ArticleMediaActionListener).host as EpaperDetailPresenter).onChanged(ErrorState(e))
            }
        }
    }

    /**
     * Null until PDFOpen has set up the layout in the base class.
     */
    fun getPDFLayout(): PDFLayout? {
        return this.m_layout
    }

    fun getPdfFilePath(): String {
        return this.filePath
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a layout nothing is opened, so only the base drawing happens.
        val layout = getPDFLayout() ?: return
        val renderer = selectionRenderer
        val view = renderer.view

        view.getPDFLayout()?.let { v ->
            renderer.frames.forEach { frame ->
                val bounds = frame.bounds
                // Frame y values are subtracted from the layout height before GetVY, whereas
                // highlight y values are passed in directly.
                val vt = v.vGetPage(0).GetVX(bounds.left)
                val vl = v.vGetPage(0).GetVY(v.vGetHeight() - bounds.top)
                val vb = v.vGetPage(0).GetVX(bounds.right)
                val vr = v.vGetPage(0).GetVY(v.vGetHeight() - bounds.bottom)

                // Subtracting the layout scroll position turns layout coordinates into view
                // coordinates.
                val drawVt = vt - v.vGetX()
                val drawVl = vl - v.vGetY()
                val drawVb = vb - v.vGetX()
                val drawVr = vr - v.vGetY()

                // A new bitmap is made for every frame on every draw, sized to the frame bounds
                // with the fractions cut off.
                val bitmap = Bitmap.createBitmap(bounds.width.toInt(), bounds.height.toInt(), Bitmap.Config.ARGB_8888)
                frame.content.draw(Canvas(bitmap))

                val cropW = bounds.width
                val cropH = bounds.height
                // min and max order the destination edges whatever order the mapping yields:
                // drawVt 300 and drawVb 100 give left 100 and right 300.
                canvas.drawBitmap(
                    bitmap,
                    Rect(
                        (if (cropW < 0) cropW else 0f).toInt(),
                        (if (cropH < 0) cropH else 0f).toInt(),
                        (if (cropW < 0) 0f else cropW).toInt(),
                        (if (cropH < 0) 0f else cropH).toInt()
                    ),
                    Rect(
                        Math.min(drawVt, drawVb),
                        Math.min(drawVl, drawVr),
                        Math.max(drawVt, drawVb),
                        Math.max(drawVl, drawVr),
                    ), null
                )
            }
        }

        highlightRects.forEach { rect ->
            val vt = layout.vGetPage(0).GetVX(rect.left)
            val vl = layout.vGetPage(0).GetVY(rect.top)
            val vb = layout.vGetPage(0).GetVX(rect.right)
            val vr = layout.vGetPage(0).GetVY(rect.bottom)

            val drawVt = vt - layout.vGetX()
            val drawVl = vl - layout.vGetY()
            val drawVb = vb - layout.vGetX()
            val drawVr = vr - layout.vGetY()

            canvas.drawRect(
                    Rect(
                        Math.min(drawVt, drawVb),
                        Math.min(drawVl, drawVr),
                        Math.max(drawVt, drawVb),
                        Math.max(drawVl, drawVr)
                    ),
                    highlightPaint
            )
        }
    }

    /**
     * Exceptions from the base touch handling are swallowed, and the event is then reported as not
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        try {
            return super.onTouchEvent(event)
        } catch (e: Exception) {
            // do nothing
        }

        return false
    }

    fun setOnPdfViewListener(listener: PdfViewListener) {
        pdfListener = listener
        gestureListener.listener = listener
        openCallback.listener = listener
    }

}
