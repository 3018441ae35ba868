/*
 * Supplies RandomBase with the Random held in a ThreadLocalHolder.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandom2 : RandomBase() {
    private val randomThreadLocal = ThreadLocalHolder(0)

    override fun getRandom(): Random = randomThreadLocal.get() as Random
}
