package consumers

import io.reactivex.functions.Consumer

/**
 * An RxJava [Consumer] over a Kotlin function: each value it accepts goes to [block]. [kind] tells
 * the subscriptions apart (IndexedListingAction: 15 a bookmark load's result, 16 its error).
 */
class ConsumerAdapter(private val kind: Int, private val block: (Any) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) = block(value)
}
