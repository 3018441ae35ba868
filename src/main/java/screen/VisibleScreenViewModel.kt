package screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sg.com.selsadex.platformdata.enums.VisibleScreen

/**
 * The screen in front, which the activity's views (the mini player's padding) follow.
 */
class VisibleScreenViewModel : ViewModel() {
    val visibleScreen = MutableLiveData<VisibleScreen>()
}
