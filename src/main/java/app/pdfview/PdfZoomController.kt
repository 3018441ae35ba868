/*
 * Zooms the PDF view to a scale about a screen point, wrapping PDFSetZoom between the layout's
 * zoom start and confirm calls and the listener's zoom callbacks.
 */
package app.pdfview

import sg.com.selsadex.dalvovik.views.pdf.PdfView

class PdfZoomController(
    val pdfView: PdfView,
    val listener: PdfLayoutListener
) {

    fun zoomAt(zoom: Float, x: Int, y: Int) {
        pdfView.getPDFLayout()?.vFling(0, 0, 0.0f, 0.0f, 0.0f, 0.0f)
        val pos = pdfView.PDFGetPos(x, y)
        pdfView.getPDFLayout()?.vZoomStart()
        listener.OnPDFZoomStart()
        pdfView.PDFSetZoom(x, y, pos, zoom)
        pdfView.getPDFLayout()?.vZoomConfirmed()
        listener.OnPDFZoomEnd()
    }
}
