package issues.downloads

import androidx.lifecycle.MutableLiveData
import java.util.HashMap

class LiveDataRegistry(@Suppress("UNUSED_PARAMETER") variant: Int) {
    val liveDataByTag: HashMap<String, MutableLiveData<*>> = HashMap()

    /** The live data of each e-paper page, by page name. */
    val pageLiveData: HashMap<String, MutableLiveData<*>> get() = liveDataByTag

    /**
     * Returns null for any tag not yet put into the map.
     */
    fun getLiveData(tag: String): MutableLiveData<*>? {
        return liveDataByTag[tag]
    }
}
