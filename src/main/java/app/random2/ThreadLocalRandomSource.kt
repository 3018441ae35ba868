/*
 * Draws random numbers from the calling thread's ThreadLocalRandom instance.
 */
package app.random2

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    /**
     * Returns a value in [0, bound); bound must be positive or ThreadLocalRandom throws.
     */
    override fun nextLongUntil(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    /**
     * Same range and rule as nextLongUntil.
     */
    override fun nextLongBounded(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(0L, bound)

    override fun getRandom(): Random =
        ThreadLocalRandom.current()
}
