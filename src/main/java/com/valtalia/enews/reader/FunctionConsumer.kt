package com.valtalia.enews.reader

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to its block (kind 0: the pages screen's main-thread page updates). */
class FunctionConsumer<T>(val kind: Int, private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        block(value)
    }
}
