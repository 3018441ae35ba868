package sg.com.selsadex.appbt.views.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.FragmentBinding
import sg.com.selsadex.appbt.base.BaseFragment

/**
 * A web page inside the app's navigation (the page's URL in the "KEY_DEEPLINK_URL" argument), with
 * a loading view until the page has loaded. The page may ask to be shown full screen.
 */
class WebViewFragment : BaseFragment() {

    private val uiHandler = WebViewUiHandler()

    var fullScreen = false

    override fun isFullScreen(): Boolean = fullScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBinding.inflate(inflater, container)
        uiHandler.binding = binding
        uiHandler.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiHandler.handleEvent(WebViewNavigate(arguments?.getString("KEY_DEEPLINK_URL")))
    }

    override fun onDestroyView() {
        uiHandler.binding = null
        uiHandler.fragment = null
        super.onDestroyView()
    }
}
