/*
 * Holds a constant set to 0; loading the class also queries the system display metrics.
 */
package app.display;

import android.content.res.Resources;

public abstract class DisplayDensity {
    public static final int zero;

    static {
        zero = 0;
        float f = Resources.getSystem().getDisplayMetrics().density;
    }
}
