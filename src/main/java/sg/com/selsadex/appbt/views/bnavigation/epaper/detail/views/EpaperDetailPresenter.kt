package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views

import android.app.Dialog
import androidx.lifecycle.Observer
import app.ui.binding.DetailScreenBinding
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleMediaActionListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPageResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPhotosResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperShareUseCase
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.views.pdf.PdfView
import sg.com.selsadex.dalvovik.views.share.BoxBounds
import java.io.File

/**
 * The views of one page of the e-paper detail screen: the page's PDF, shown once its file is
 * downloaded, and the dialogs opened from it (sharing the page, a classified's mail or web
 * address).
 */
class EpaperDetailPresenter : Observer<Any> {
    var binding: DetailScreenBinding? = null

    /** Hears the page's PDF view and image taps. */
    val mediaFullscreenHolder = ArticleMediaActionListener(this)

    /** Where the page's share dialog reports (the same listener). */
    val shareListener: ArticleMediaActionListener get() = mediaFullscreenHolder

    /** The last state the page's live data gave (its page, then its classified photos). */
    var state: Any? = null

    /** The page parts chosen for sharing, and the share dialog. */
    val pageSelection = EpaperShareUseCase()

    val shareHandler = DialogHolder()
    val emailDialogHolder = DialogHolder()
    val urlDialogHolder = DialogHolder()

    /** A dialog opened from the page, dismissed with it. */
    class DialogHolder {
        var dialog: Dialog? = null
    }

    /**
     * The page's file was downloaded: it is opened in the page's PDF view. The page's classifieds
     * were found: their boxes are highlighted on it, and a tap on one opens the share dialog.
     */
    override fun onChanged(value: Any) {
        state = value
        if (value is DetailPhotosResult) {
            val pdfView = binding?.pdfView as PdfView? ?: return
            pageSelection.selectedItems.run { clear(); addAll(value.photos.filterIsInstance<ClassifiedData>()) }
            pdfView.highlightRects.run { clear(); addAll(pageSelection.selectedItems.map { BoxBounds(it.coordX, it.coordY, it.coordX + it.width, it.coordY + it.height) }) }
            pdfView.invalidate()
        }
        if (value is DetailPageResult) {
            // The page shown is the one a tapped classified is shared from.
            pageSelection.page = value.page
            val data = value.page.pageData ?: return
            val file = File(data.download.folderPath, data.download.filename)
            val pdfView = binding?.pdfView as PdfView? ?: return
            if (file.exists()) {
                pdfView.openFile(file.absolutePath, value.page)
            }
        }
    }
}
