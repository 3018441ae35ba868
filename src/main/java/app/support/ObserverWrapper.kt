package app.support

import androidx.lifecycle.Observer
import app.livedata.FlagLiveData

/**
 * The observer FlagLiveData hands to LiveData: a value reaches the wrapped observer once, right
 * after FlagLiveData.setValue raised the flag (kinds 1 and 2 are the two FlagLiveData modes).
 */
class ObserverWrapper(
    private val liveData: FlagLiveData,
    private val observer: Observer<in Any?>,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (liveData.flagged.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
