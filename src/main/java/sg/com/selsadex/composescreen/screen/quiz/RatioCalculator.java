/*
 * Returns numerator divided by denominator as a float each time it is invoked.
 */
package sg.com.selsadex.composescreen.screen.quiz;

import kotlin.jvm.functions.Function0;



public final class RatioCalculator implements Function0 {

    public final int denominator;
    public final int numerator;

    public RatioCalculator(final int numerator, final int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final Object invoke() {
        // The float cast keeps the fraction: 1 and 4 give 0.25, not 0.
        return this.numerator / (float) this.denominator;
    }
}
