package pdfanimation

import android.graphics.drawable.Drawable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import android.graphics.Paint
import sg.com.selsadex.dalvovik.views.pdf.PdfView
import sg.com.selsadex.dalvovik.views.share.BoxBounds

/**
 * The animation frames a PdfView draws over its page (each a drawable in page coordinates), with
 * the paints and timer of the running animation; the e-paper page stops it when its view goes.
 */
class PdfAnimator(val view: PdfView) {
    class Frame(val bounds: BoxBounds, val content: Drawable)

    val frames = ArrayList<Frame>()
    var running = false
    var timer: Disposable = Disposables.disposed()
    val paints = ArrayList<Paint>()
}
