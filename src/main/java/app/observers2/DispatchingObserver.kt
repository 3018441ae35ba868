package app.observers2

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel

/**
 * Hands the e-paper detail screen's search states to a page ([kind] 6: the page named [tag],
 * whose views are [target]).
 */
class DispatchingObserver(
    private val target: Observer<Any>,
    private val viewModel: EPaperDetailViewModel,
    private val tag: String,
    private val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        target.onChanged(value)
    }
}
