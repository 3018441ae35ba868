package com.welredor.queryengine.state

/**
 * A number held in a state slot or used as a group key: IntNumber or FloatNumber.
 */
interface Aggregate2 : Comparable<Any> {
    val number: Number

    operator fun plus(other: Aggregate2): Aggregate2

    operator fun times(other: Aggregate2): Aggregate2
}

/** The larger of the two numbers. */
fun Aggregate2.max(other: Aggregate2): Aggregate2 = if (this >= other) this else other

/** Caps a number at a bound, whichever side the bound is given on. */
infix fun Aggregate2.bound(other: Aggregate2): Aggregate2 = if (this <= other) this else other
