package sg.com.selsadex.appbt.domains.push.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import errors.ErrorHandler
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.domains.PushApiException

/**
 * Two roles. Built with a LiveData and a kind, it observes a push API call and posts its outcome
 * there: [PushIdleResult] for kind 0 (the value itself for other kinds) or a [PushErrorResult];
 * [disposable] is set only while a call runs. Built with a context and an [ErrorHandler], it
 * observes those outcomes and shows each failure.
 */
class PushApiObserver private constructor(
    val kind: Int,
    private val target: Any,
    private val errorHandler: ErrorHandler?
) : SingleObserver<Any?>, Observer<Any?> {

    var disposable: Disposable? = null

    constructor(result: MutableLiveData<*>, kind: Int) : this(kind, result, null)

    constructor(context: Context, errorHandler: ErrorHandler) : this(-1, context, errorHandler)

    @Suppress("UNCHECKED_CAST")
    private val result: MutableLiveData<Any?>
        get() = target as MutableLiveData<Any?>

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onSuccess(value: Any) {
        disposable = null
        result.postValue(if (kind == 0) PushIdleResult.INSTANCE else value)
    }

    override fun onError(e: Throwable) {
        disposable = null
        result.postValue(PushErrorResult(PushApiException(e.message)))
    }

    override fun onChanged(value: Any?) {
        if (value is PushErrorResult) {
            errorHandler?.showError(target as Context, value.exception)
        }
    }
}
