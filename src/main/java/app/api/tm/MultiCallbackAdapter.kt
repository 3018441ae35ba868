package app.api.tm

import io.reactivex.functions.Function

/**
 * The map step of a request: hands each value to the wrapped mapping function (the push topic
 * requests, kinds 5 and 9; the search requests, kinds 0 to 2). Other kinds are their callers' roles.
 */
class MultiCallbackAdapter(val target: Any?, val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = (target as (Any?) -> Any?).invoke(value)
}
