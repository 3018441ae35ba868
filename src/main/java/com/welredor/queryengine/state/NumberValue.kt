package com.welredor.queryengine.state

/**
 * A number held in a state slot or used as a group key: IntNumber or FloatNumber.
 */
interface NumberValue : Comparable<Any> {
    val number: Number

    operator fun plus(other: NumberValue): NumberValue

    operator fun times(other: NumberValue): NumberValue
}

/** The larger of the two numbers. */
fun NumberValue.max(other: NumberValue): NumberValue = if (this >= other) this else other

/** Caps a number at a bound, whichever side the bound is given on. */
infix fun NumberValue.bound(other: NumberValue): NumberValue = if (this <= other) this else other
