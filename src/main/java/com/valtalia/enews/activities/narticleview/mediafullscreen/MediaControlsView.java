/*
 * A frame layout that holds media action buttons. setupMediaControlViews adds a square button in
 * the top-right corner. Clicks on that button go to an ArticleMediaActionListener, which is built
 * with this view, the button and the context.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class MediaControlsView extends FrameLayout {
    public ViewGroup overlayParent;

    public MediaControlsView(Context context) {
        super(context);
    }

    /**
     * Does nothing unless overlayParent was set beforehand. Each call adds another button rather
     * than replacing the earlier one.
     */
    public void setupMediaControlViews(Context context) {
        if (overlayParent != null) {
            ImageButton imageButton = createImageButton(context);
            LayoutParams layoutParams = new LayoutParams(context.getResources().getDimensionPixelSize(2131166303), context.getResources().getDimensionPixelSize(2131166303));

            // Width and height come from the same dimension, so the button is square. setMargins
            // takes left, top, right and bottom, so the 20 px margin applies only to the right and
            // bottom.
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.setMargins(0, 0, 20, 20);
            imageButton.setOnClickListener(new ArticleMediaActionListener(this, imageButton, context));
            imageButton.setLayoutParams(layoutParams);
            addView(imageButton);
        }
    }

    private ImageButton createImageButton(Context context) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackground(context.getResources().getDrawable(2131231268));
        return imageButton;
    }
}
