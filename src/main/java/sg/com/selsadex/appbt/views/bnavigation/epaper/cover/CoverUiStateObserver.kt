package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.enum_.DeleteActions
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.BaseCoverView
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverLoadedState
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverUiDelete

/**
 * The cover screen's UI state: loaded covers are shown again (with their current download
 * states), and the past-covers sheet enters or leaves its delete mode.
 */
class CoverUiStateObserver(private val fragment: BaseCoverFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        val view = fragment.coverPresenter as BaseCoverView
        when (value) {
            is CoverLoadedState -> view.handleState(ListResult(value.items))
            is CoverUiDelete -> view.coverAdapter?.deleteMode = value.action == DeleteActions.DELETE_MODE_ON
        }
    }
}
