/*
 * Adapts several payloads to the f0_2 interface by storing a spec object with duration and delay
 * values. n() returns the stored delay and t() the duration. F and z forward to spec and work only
 * for instances built by the easing constructor, the only one that stores an AnimationHolder. The
 * other constructors hold a byte array, a lambda, a 256-slot array or null. In the two-int
 * constructor, a delay of 13 becomes 5 and a delay of 16 becomes 8.
 */
package app.animation

import androidx.compose.animation.core.A_2
import androidx.compose.animation.core.f0_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.v_2
import app.functions.ZeroArgFunction
import app.storage2.AnimationHolder
import kotlin.jvm.internal.Lambda

class AnimationSpecHolder private constructor(val spec: Any?, val durationMillis: Int, val delayMillis: Int) : f0_2 {
    constructor(bytes: ByteArray?, durationMillis: Int, delayMillis: Int) : this(bytes as Any?, durationMillis, delayMillis)
    constructor(durationMillis: Int, delayMillis: Int, block: ZeroArgFunction) : this(block as Lambda<*>, durationMillis, delayMillis)
    /**
     * The same duration and delay go into A_2 and into this holder's fields, so t() and n() match
     * the wrapped spec.
     */
    constructor(durationMillis: Int, delayMillis: Int, easing: v_2) : this(AnimationHolder(A_2(durationMillis, delayMillis, easing)), durationMillis, delayMillis)
    constructor() : this(arrayOfNulls<AnimationSpecHolder>(256), 0, 0)
    // Only the low three bits are kept; zero stands for 8.
    constructor(durationMillis: Int, delayMillis: Int) : this(null, durationMillis, if (delayMillis and 7 == 0) 8 else delayMillis and 7)

    override fun F(
        time: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2
    ): m_2 = (spec as AnimationHolder).F(time, initialValue, targetValue, initialVelocity)

    override fun n(): Int = delayMillis

    override fun t(): Int = durationMillis

    override fun z(
        time: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2
    ): m_2 = (spec as AnimationHolder).z(time, initialValue, targetValue, initialVelocity)
}
