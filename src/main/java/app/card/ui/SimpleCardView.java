/*
 * Concrete card that only passes its context to BaseCardView's constructor.
 */
package app.card.ui;

import android.content.Context;

public final class SimpleCardView extends BaseCardView {
    public SimpleCardView(Context context) {
        super(context);
    }
}
