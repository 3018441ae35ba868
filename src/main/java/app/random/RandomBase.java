/*
 * Supplies the random primitives from a subclass's java.util.Random.
 */
package app.random;

import java.util.Random;

public abstract class RandomBase extends RandomGenerator {
    @Override
    public final int nextBits(int i) {
        // Keeps the top i bits. For i = 0 the mask is zero, so nextBits(0) returns 0.
        return (-i) >> 31 & (getRandom().nextInt() >>> (32 - i));
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong2() {
        return getRandom().nextLong();
    }

    public abstract Random getRandom();
}
