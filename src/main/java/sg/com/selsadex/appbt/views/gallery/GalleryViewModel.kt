/*
 * Holds the media list given at construction in LiveData, set in init so any observer receives it
 * as soon as it becomes active.
 */
package sg.com.selsadex.appbt.views.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

class GalleryViewModel(list: ArrayList<GalleryMedia>) : ViewModel() {
    val items = MutableLiveData<ArrayList<GalleryMedia>>()

    init {
        items.value = list
    }
}
