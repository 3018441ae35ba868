/*
 * Picks one process-wide generator implementation by API level. It builds bounded long draws on
 * top of the abstract bit, int and long primitives.
 */
package app.random;

import app.platform.PlatformVersion;
import app.random2.ThreadLocalRandomSource;

import kotlin.random.Random$Default;

public abstract class RandomGenerator {
    public static final Random$Default defaultRandom = new Random$Default(0);
    public static final RandomBase implementation;

    static {
        RandomBase threadLocalRandom2;
        Integer num = PlatformVersion.apiLevel;
        // An unknown level (null) or a level of 34 and above selects ThreadLocalRandomSource. Only
        // known levels below 34 use ThreadLocalRandom2.
        if (num != null && num.intValue() < 34) {
            threadLocalRandom2 = new ThreadLocalRandom2();
        } else {
            threadLocalRandom2 = new ThreadLocalRandomSource();
        }
        implementation = threadLocalRandom2;
    }

    public abstract int nextBits(int i);

    public abstract int nextInt2();

    public abstract long nextLong2();

    public long nextLongUntil(long bound) {
        return nextLongBounded(bound);
    }

    public long nextLongBounded(long bound) {
        if (bound <= 0) {
            String message = "Random range is empty: [" + (Long)0L + ", " + bound + ").";
            throw new IllegalArgumentException(message.toString());
        }
        if (bound > 0) {
            // A power of two has exactly one set bit, so -bound & bound equals the bound itself.
            // For example, 8 passes, while 12 gives 4 and goes to rejection sampling.
            if (((-bound) & bound) == bound) {
                int i = (int) bound;
                int i2 = (int) (bound >>> 32);
                int bits;
                if (i != 0) {
                    // Bound 8 asks for nextBits(3), giving 0 to 7. Bound 1 asks for nextBits(0),
                    // giving 0.
                    bits = nextBits(31 - Integer.numberOfLeadingZeros(i));
                } else {
                    if (i2 != 1) {
                        // Bound 2^34 takes 2 high bits shifted up by 32, plus 32 unsigned low
                        // bits, covering 0 to 2^34 - 1. Bound 2^32 instead uses one full unsigned
                        // int.
                        return (((long) nextBits(31 - Integer.numberOfLeadingZeros(i2))) << 32) + (nextInt2() & 4294967295L);
                    }
                    bits = nextInt2();
                }
                return bits & 4294967295L;
            }
            long shifted;
            long remainder;
            do {
                shifted = nextLong2() >>> 1;
                remainder = shifted % bound;
            } while (((bound - 1) + (shifted - remainder)) < 0);
            return remainder;
        }
        long value;
        do {
            value = nextLong2();
        } while (0 > value || value >= bound);
        return value;
    }
}
