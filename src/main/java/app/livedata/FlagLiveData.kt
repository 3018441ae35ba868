/*
 * LiveData that wraps each observer in an ObserverWrapper chosen by mode, and raises flagged
 * whenever setValue runs.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.support.ObserverWrapper
import java.util.concurrent.atomic.AtomicBoolean

class FlagLiveData(val mode: Int) : MutableLiveData<Any?>() {

    val flagged = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        hasActiveObservers()
        // Mode 0 gives wrapper variant 1; every other mode gives variant 2.
        val wrappedObserver = when (mode) {
            0 -> ObserverWrapper(this, observer, 1)
            else -> ObserverWrapper(this, observer, 2)
        }
        super.observe(owner, wrappedObserver)
    }

    override fun setValue(value: Any?) {
        // Raised before dispatch, so it is already true while observers run; nothing here resets
        // it.
        flagged.set(true)
        super.setValue(value)
    }
}
