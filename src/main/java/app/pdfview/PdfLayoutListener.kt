/*
 * Handles layout callbacks from the PDF view; most are empty. A double tap steps the zoom up by
 * half the layout's maximum scale through the scroll controller, or returns it to 1. Zoom start
 * posts DetailActionToggle(true) to the detail view model. Zoom end posts false only when the
 * scale has come back near its minimum. Link taps open the URI through the navigation view model.
 * Every non-empty handler reaches the presenter by casting listener to ArticleMediaActionListener,
 * so listener must be of that type.
 */
package app.pdfview

import android.graphics.Canvas
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleMediaActionListener
import com.radaee.pdf.Page
import com.radaee.view.ILayoutView
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActionToggle
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailFragmentViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.dalvovik.views.pdf.PdfView

class PdfLayoutListener(
    val pdfView: PdfView
) : ILayoutView.PDFLayoutListener {

    /**
     * While null, a double tap returns false and the zoom and link handlers post nothing.
     */
    var listener: PdfViewListener? = null

    override fun OnPDFPageChanged(page: Int) {

    }

    override fun OnPDFDoubleTapped(page: Int, x: Float, y: Float): Boolean {
        listener?.let {
            val x = x.toInt()
            val y = y.toInt()

            val presenter = it as ArticleMediaActionListener
            val presenter1 = presenter.host as EpaperDetailPresenter
            val binding = presenter1.binding!!
            // The view comes from the presenter's binding, not the constructor's pdfView, and the
            // zoom is applied through that view's scrollController.
            val pdfView = binding.primaryView as PdfView
            val scrollController = pdfView.scrollController
            val view = scrollController.pdfView
            val f = view.PDFGetScale()

            val l = view.getPDFLayout()

            // Zoom in by half the maximum scale, or reset once that would exceed it
            val maxScale: Float
            val f1: Float
            if (l != null) {
                maxScale = l.vGetMaxScale()
                // Example: scale 2 with max 10 gives 7, which is below 10, so the zoom goes to 7;
                // the next double tap gives 12, which resets to 1. A sum exactly equal to max also
                // resets, since the test is strict.
                f1 = f + maxScale / 2
            } else {
                // With no layout, 5 is always below 10, so every double tap zooms to 5.
                f1 = 5f
                maxScale = 10f
            }
            if (f1 < maxScale) {
                scrollController.zoomAt(f1, x, y)
            } else {
                val scale = 1f
                scrollController.zoomAt(scale, x, y)
            }
            return true
        }
        return false
    }

    override fun OnPDFLongPressed(page: Int, x: Float, y: Float) {

    }

    override fun OnPDFBlankTapped(page: Int) {

    }

    override fun OnPDFPageModified(page: Int) {

    }

    override fun OnPDFPageDisplayed(canvas: Canvas?, vpage: ILayoutView.IVPage?) {

    }

    override fun OnPDFPageRendered(vpage: ILayoutView.IVPage?) {

    }

    override fun OnPDFOpenURI(uri: String?) {
        if (uri != null) {
            listener?.let {
                val presenter = it as ArticleMediaActionListener
                // A null extra skips the call; an extra of another type would fail the cast.
                val dialogListener = presenter.extra as DetailFragmentViewListener?
                dialogListener?.apply {
                    // context!! requires the fragment to still have a context when the link is
                    // tapped.
                    val viewModel1 = navigationViewModel.value
                    (viewModel1 as ActivityLauncherImpl).openUrl(context = context!!, url = uri)
                }
            }

        }
    }

    override fun OnPDFOpenMovie(movie: String?) {

    }

    override fun OnPDFOpenSound(type: IntArray?, path: String?) {

    }

    override fun OnPDFOpenJS(js: String?) {

    }

    override fun OnPDFOpenAttachment(path: String?) {

    }

    override fun OnPDFAnnotTapped(page: Int, annot: Page.Annotation?) {

    }

    override fun OnPDFZoomEnd() {
        var result1 = true
        // These are read from the constructor's pdfView.
        val minScale = pdfView.PDFGetMinScale()
        val scale = pdfView.PDFGetScale()
        // Example: minimum 1.0 gives a threshold of 1.05. A scale of 1.03 posts false. A scale of
        // 1.2 posts nothing, so the true from OnPDFZoomStart stays in place.
        if (scale < minScale * 1.05) {
            result1 = false
            listener?.let {
                val presenter = it as ArticleMediaActionListener
                val dialogListener = presenter.extra as DetailFragmentViewListener?
                dialogListener?.apply {
                    viewModel.state.value = DetailActionToggle(result1)
                }
            }
        }
    }

    override fun OnPDFSelectEnd(selectedText: String?) {

    }

    override fun OnPDFSearchFinished(bFound: Boolean) {

    }

    override fun OnPDFOpenRendition(key: String?) {

    }

    override fun OnPDFOpen3D(key: String?) {

    }

    override fun OnPDFZoomStart() {
        var zooming = true
        listener?.let {
            val presenter = it as ArticleMediaActionListener
            val dialogListener = presenter.extra as DetailFragmentViewListener?
            dialogListener?.apply {
                // Posted at every zoom start, including the one zoomAt triggers on a double tap.
                viewModel.state.value = DetailActionToggle(zooming)
            }
        }
    }


}
