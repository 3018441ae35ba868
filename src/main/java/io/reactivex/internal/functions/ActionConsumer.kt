package io.reactivex.internal.functions

import kotlin.jvm.functions.Function1
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Consumer that runs an [Action] when [kind] is 0, or else passes the value to a [Function1].
 */
class ActionConsumer(
    val target: Any?,
    val kind: Int
) : Consumer<Any> {

    /**
     * When kind is 0 the value is ignored and target must be an Action; otherwise target must
     * be a Function1.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                (target as Action).run()
            }

            else -> {
                (target as Function1<Any, *>).invoke(value)
            }
        }
    }
}
