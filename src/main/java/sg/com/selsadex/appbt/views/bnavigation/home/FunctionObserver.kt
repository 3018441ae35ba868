/*
 * Adapts a Kotlin function to an androidx Observer. Each change goes to the function, and two such
 * observers are equal when they wrap the same function.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    // Index of the observer variant; every variant forwards to the delegate.
    private val id: Int,
    private val delegate: (Any?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun onChanged(o: T) {
        delegate.invoke(o)
    }

    /**
     * Equality rests on the wrapped function alone, so a new wrapper of the same function matches
     * one already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                delegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
