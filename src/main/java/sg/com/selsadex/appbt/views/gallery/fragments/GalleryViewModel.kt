package sg.com.selsadex.appbt.views.gallery.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

/** The item of one gallery page. */
class GalleryViewModel : ViewModel() {
    val mutableItems = MutableLiveData<GalleryMedia>()
    val items: LiveData<GalleryMedia> get() = mutableItems
}
