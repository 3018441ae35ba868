/*
 * Failed Maybe carrying a message; value() is always null.
 */
package com.welredor.queryengine.state

data class Error(val error: String) : Maybe {
    override fun value(): Nothing? = null
    override fun map(l: Function1<*, *>): Maybe = StateUtils.mapValue(this, l)
}
