/*
 * Adapts one of several function-typed callbacks into a LiveData Observer, choosing the concrete
 * callback class by the integer kind given at construction. onChanged casts the delegate to that
 * class and invokes it with each new value. getFunctionDelegate exposes the same cast delegate,
 * and equals and hashCode depend only on the delegate, so two observers wrapping the same function
 * compare equal whatever their kind.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

import ads.CallbackDispatcher
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFunction
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.QuotaExceededHandler

/**
 * Kinds 0 to 4 map to fixed callback classes and any other value is treated as
 * QuotaExceededHandler; a delegate that does not match its kind throws ClassCastException on first
 * use.
 */
class CallbackObserver(
    private val kind: Int,
    @JvmField val delegate: Function1<Any?, Any?>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as PodcastPlayerScreenCallback).invoke(value)
            1 -> (delegate as CallbackDispatcher).invoke(value)
            2 -> (delegate as ArticleDetailsFunction).invoke(value)
            // Kind 3 casts to the same class as kind 1.
            3 -> (delegate as CallbackDispatcher).invoke(value)
            4 -> (delegate as WebViewActionHandler).invoke(value)
            else -> (delegate as QuotaExceededHandler).invoke(value)
        }
    }

    /**
     * Applies the same per-kind cast as onChanged, so a mismatched kind also throws here,
     * including when another observer's equals calls this method.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> delegate as PodcastPlayerScreenCallback
            1 -> delegate as CallbackDispatcher
            2 -> delegate as ArticleDetailsFunction
            3 -> delegate as CallbackDispatcher
            4 -> delegate as WebViewActionHandler
            else -> delegate as QuotaExceededHandler
        }

    /**
     * Every branch is identical: the other object must be both an Observer and a FunctionAdapter
     * whose delegate equals this one, and kind is not compared.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
            1 -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
            2 -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
            3 -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
            4 -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
            else -> other is Observer<*> && other is FunctionAdapter && delegate.equals(other.getFunctionDelegate())
        }
    }

    /**
     * Uses only the delegate's hash so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> delegate.hashCode()
            1 -> delegate.hashCode()
            2 -> delegate.hashCode()
            3 -> delegate.hashCode()
            4 -> delegate.hashCode()
            else -> delegate.hashCode()
        }
    }
}
