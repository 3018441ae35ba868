/*
 * A marker value, shared through UNDEFINED, that holds no state and prints as
 * "Dimension.Undefined".
 */
package app.dimension;

import app.analytics2.AnalyticsUtils;

public final class Undefined extends AnalyticsUtils {
    public static final Undefined UNDEFINED = new Undefined();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
