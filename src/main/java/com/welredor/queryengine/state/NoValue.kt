/*
 * The empty Maybe: value() is null, and appends and joins keep the other side.
 */
package com.welredor.queryengine.state

object NoValue : Maybe {
    override fun map(func: Function1<*, *>): Maybe = StateUtils.mapValue(this, func)

    override fun value(): Any? = null
}
