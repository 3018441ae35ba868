/*
 * Observes one AAID submission: it keeps the subscription's Disposable and disposes it when the
 * call ends. On error it blanks the stored AAID, so on the next AaidSubmitter.submitAaid call any
 * non-empty AAID differs from the stored value and is sent again.
 */
package app.pixel

import android.content.SharedPreferences
import app.coroutine.UnitObject
import app.ui.helpers2.putPreference
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class AaidObserver(val preferences: SharedPreferences) : SingleObserver<UnitObject> {
    var disposable: Disposable? = null

    override fun onSubscribe(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun onSuccess(value: UnitObject) {
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = null
    }

    override fun onError(error: Throwable) {
        putPreference(preferences, "carbon_pixel_aaid_key", "")
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = null
    }
}
