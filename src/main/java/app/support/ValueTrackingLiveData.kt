package app.support

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData that the login flow posts its prompt events and results to.
 */
open class ValueTrackingLiveData<T> : MutableLiveData<T>()
