package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import cover.CoverLoadingBinding
import sg.com.selsadex.appbt.R

/** The web view page (fragment_web_view): the web view and its loading layout. */
class FragmentBinding(
    private val rootView: View,
    @JvmField val webView: WebView,
    @JvmField val loadingLayout: CoverLoadingBinding
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBinding {
            val root = inflater.inflate(R.layout.fragment_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentBinding {
            var id = R.id.web_view
            val webView = view.findViewById<WebView>(id)
            if (webView != null) {
                id = R.id.loading_layout
                val loading = view.findViewById<View>(id)
                if (loading != null) return FragmentBinding(view, webView, CoverLoadingBinding(8, null, loading))
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
