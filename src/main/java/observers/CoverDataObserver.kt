package observers

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverCallback
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import state.Result

/**
 * Hands each load of the cover screen (the covers or the error) to its views, [presenter].
 */
class CoverDataObserver(
    val fragment: BaseCoverFragment,
    val viewModel: EpaperCoverViewModel,
    val presenter: CoverCallback,
) : Observer<Result> {
    override fun onChanged(value: Result) {
        presenter.handleState(value)
    }
}
