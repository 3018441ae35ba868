/*
 * Inflates the web page layout without attaching it to the parent, then finds its web view and its
 * loading view by id and wraps the loading view in Loading.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import sg.com.selsadex.appbt.R

/**
 * A web page fragment's views (fragment_web_view): the web view and the loading view over it.
 */
class FragmentBinding(
    private val rootView: View,
    val webView: WebView,
    val loadingLayout: Loading,
) : ViewBinding {

    class Loading(val container: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentBinding {
            val root = inflater.inflate(R.layout.fragment_web_view, parent, false)
            // requireViewById throws when either id is absent from the inflated layout, so no
            // binding is returned with a missing view.
            return FragmentBinding(root, root.requireViewById(R.id.web_view), Loading(root.requireViewById(R.id.web_view_loading)))
        }
    }
}
