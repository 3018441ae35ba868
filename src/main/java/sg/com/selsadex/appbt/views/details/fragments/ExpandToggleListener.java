/*
 * Click listener that shows or hides a caption inside a ConstraintLayout, using the caption text's
 * visibility as its only state. Showing the caption turns the caption image to 180 degrees, and
 * hiding it turns the image back to 0. The two stay in step as long as no other code changes them.
 * The variant is stored, but both branches run the same code.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExpandToggleListener implements View.OnClickListener {
    public final int variant;
    public final ArticleDetailsView2 view;
    public final ConstraintLayout layout;

    public ExpandToggleListener(ArticleDetailsView2 view, ConstraintLayout layout, int variant) {
        this.variant = variant;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0: {
                // expands the caption and flips the arrow, or collapses it again
                if (ArticleDetailsView2.findCaptionText(layout).getVisibility() == View.GONE) {
                    ArticleDetailsView2.findCaptionText(layout).setVisibility(View.VISIBLE);
                    ArticleDetailsView2.findCaptionImage(layout).setRotation(180.0F);
                } else {
                    ArticleDetailsView2.findCaptionText(layout).setVisibility(View.GONE);
                    ArticleDetailsView2.findCaptionImage(layout).setRotation(0.0F);
                }
                return;
            }
            default: {
                // Only GONE counts as hidden. A caption that is INVISIBLE takes the else branch
                // and becomes GONE, so that tap hides it and does not show it.
                if (ArticleDetailsView2.findCaptionText(layout).getVisibility() == View.GONE) {
                    ArticleDetailsView2.findCaptionText(layout).setVisibility(View.VISIBLE);
                    ArticleDetailsView2.findCaptionImage(layout).setRotation(180.0F);
                } else {
                    ArticleDetailsView2.findCaptionText(layout).setVisibility(View.GONE);
                    ArticleDetailsView2.findCaptionImage(layout).setRotation(0.0F);
                }
                return;
            }
        }
    }
}
