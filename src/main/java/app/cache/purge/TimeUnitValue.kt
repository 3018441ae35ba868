/*
 * Pairs an amount with its time unit; equality and hashing use both fields.
 */
package app.cache.purge

import java.util.concurrent.TimeUnit

data class TimeUnitValue(
    val value: Long,
    val unit: TimeUnit
) {
    override fun hashCode(): Int = unit.hashCode() * 31 + value.hashCode()

    override fun toString(): String = "TimeUnitValue(unit=$unit, value=$value)"
}
