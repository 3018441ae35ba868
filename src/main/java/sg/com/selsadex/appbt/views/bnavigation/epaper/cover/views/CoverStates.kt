package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import androidx.lifecycle.MutableLiveData
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.enum_.DeleteActions
import sg.com.selsadex.dalvovik.models.CoverData

/** The covers of a publication are loaded: [items] are its latest cover first, then the past ones. */
class CoverLoadedState(val items: List<CoverData>)

/** The past-covers sheet enters or leaves its delete mode. */
class CoverUiDelete(val action: DeleteActions)

/** Holds the cover screen's UI state ([CoverLoadedState], [CoverUiDelete]). */
class CoverStateHolder {
    val state = MutableLiveData<Any>()
}
