/*
 * Abstract ConstraintLayout base for cards, with helpers that set the default card background and
 * full-width, content-height layout parameters.
 */
package app.card.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseCardLayout extends ConstraintLayout {
    public BaseCardLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    // Applies the default card background drawable
    public final void applyDefaultBackground() {
        this.setBackgroundResource(2131230969);
    }

    public final void applyDefaultLayoutParams() {
        // Replaces any layout params already set, using ConstraintLayout's own LayoutParams type.
        this.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }
}
