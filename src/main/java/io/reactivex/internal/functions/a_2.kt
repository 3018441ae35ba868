package io.reactivex.internal.functions

import kotlin.jvm.functions.Function1
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Consumer that runs an [Action] when [a] is 0, or else passes the value to a [Function1].
 */
class a_2(
    val b: Any?,
    val a: Int
) : Consumer<Any> {

    /**
     * When a is 0 the value is ignored and b must be an Action; otherwise b must be a
     * Function1.
     */
    override fun accept(value: Any) {
        when (a) {
            0 -> {
                (b as Action).run()
            }

            else -> {
                (b as Function1<Any, *>).invoke(value)
            }
        }
    }
}
