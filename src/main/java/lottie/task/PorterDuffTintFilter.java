/*
 * Subclasses PorterDuffColorFilter without adding behavior, passing color and blend mode unchanged
 * to the platform filter.
 */
package lottie.task;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class PorterDuffTintFilter extends PorterDuffColorFilter {

    public PorterDuffTintFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }
}
