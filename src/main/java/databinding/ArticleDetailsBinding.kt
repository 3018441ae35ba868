package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.R

/**
 * The in-app web page screen (activity_web_view): a toolbar with back button and title, the web
 * view with its loading view, and the mini player's container.
 */
class ArticleDetailsBinding(
    private val rootView: View,
    val webView: WebView,
    val detailScreen: Toolbar,
    val loadingView: View,
    val playerContainer: View,
) : ViewBinding {

    class Toolbar(val backButton: AppCompatImageButton, val titleText: TextView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ArticleDetailsBinding {
            val root = inflater.inflate(R.layout.activity_web_view, null, false)
            return ArticleDetailsBinding(
                root,
                root.requireViewById(R.id.web_view),
                Toolbar(root.requireViewById(R.id.web_view_back_button), root.requireViewById(R.id.web_view_title)),
                root.requireViewById(R.id.web_view_loading),
                root.requireViewById(R.id.bottomSheetdetail),
            )
        }
    }
}
