/*
 * Present Maybe wrapping a non-null value; map goes through StateUtils.mapValue.
 */
package com.welredor.queryengine.state

data class Value(val value: Any) : Maybe {
    override fun value(): Any? = value
    override fun map(l: Function1<*, *>): Maybe = StateUtils.mapValue(this, l)
}
