package sg.com.selsadex.appbt.views.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GalleryViewModel(list: ArrayList<String>) : ViewModel() {
    val items = MutableLiveData<ArrayList<String>>()

    init {
        // Set during construction, so the first observer receives the list straight away.
        items.value = list
    }
}
