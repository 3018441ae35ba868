/*
 * A ViewModel that only carries the screen's analytics manager, with no state or logic.
 */
package sg.com.selsadex.appbt.views.webView

import androidx.lifecycle.ViewModel

class WebViewViewModel(
    val analyticManager: WebViewAnalytics
) : ViewModel() {

}
