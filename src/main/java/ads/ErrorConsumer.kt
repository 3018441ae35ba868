package ads

import io.reactivex.functions.Consumer

/**
 * An Rx Consumer that hands each value to [target], a one-argument function, whatever [kind]:
 * 16 the subscription, 17 the result, 18 the error of the e-paper classified search.
 */
class ErrorConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
