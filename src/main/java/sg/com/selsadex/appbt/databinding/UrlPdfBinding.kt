package sg.com.selsadex.appbt.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.R

/**
 * Binding of url_pdf, the PDF link screen: its close button (slot three), the download's progress,
 * the error message and the column that holds the PDF's pages.
 */
class UrlPdfBinding(
    private val rootView: View,
    @JvmField val slotThree: Slot,
    @JvmField val progress: ProgressBar,
    @JvmField val errorText: TextView,
    @JvmField val pages: LinearLayout,
) : ViewBinding {
    /** The screen's top slot; its primary view closes the screen. */
    class Slot(val primaryView: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UrlPdfBinding = bind(inflater.inflate(R.layout.url_pdf, null, false))

        @JvmStatic
        fun bind(root: View): UrlPdfBinding = UrlPdfBinding(
            root,
            Slot(root.requireViewById<View>(R.id.url_pdf_close)),
            root.requireViewById<ProgressBar>(R.id.url_pdf_progress),
            root.requireViewById<TextView>(R.id.url_pdf_error),
            root.requireViewById<LinearLayout>(R.id.url_pdf_pages),
        )
    }
}
