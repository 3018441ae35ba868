package app.card.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.ui.platform.ComposeView;

import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * Every view getter here returns null unless a subclass overrides it, so callers must null-check
 * each result.
 */
public abstract class CardView extends BaseCardLayout {
    public CardView(Context ctx, AttributeSet attributeSet, int defStyleAttr) {
        super(ctx, attributeSet, defStyleAttr);
    }

    /**
     * Returns the section {@link GambitTextView}.
     */
    public GambitTextView getSectionView() {
        return null;
    }

    /**
     * Returns the date {@link GambitTextView}.
     */
    public GambitTextView getDateView() {
        return null;
    }

    /**
     * Returns the category {@link GambitTextView}.
     */
    public GambitTextView getCategoryView() {
        return null;
    }

    /**
     * Returns the premium {@link GambitTextView}.
     */
    public GambitTextView getPremiumView() {
        return null;
    }

    /**
     * Returns the share {@link GambitImageButton}.
     */
    public GambitImageButton getShareView() {
        return null;
    }

    /**
     * Returns the bookmark {@link GambitImageButton}.
     */
    public GambitImageButton getBookmarkView() {
        return null;
    }

    /**
     * Returns the rightArrow {@link GambitImageView}.
     */
    public GambitImageView getRightArrow() {
        return null;
    }

    /**
     * Returns the BrandedSponsoredContent {@link GambitTextView}.
     */
    public GambitTextView getBrandedSponsoredContentTextView() {
        return null;
    }

    /*
     * Update the bg color with the given color value
     */
    public void setBackgroundColorFromFeed(int bgColor) {
        setBackgroundColor(bgColor);
    }

    /*
     * Update the bg with the given resource
     */
    public void setBackgroundColorFromApp(int bgColor) {
        // Takes a resource id, not a color value. Passing 0 removes the background, and an ARGB
        // value fails the resource lookup.
        setBackgroundResource(bgColor);
    }

    /**
     * Defaults of a card made in code: full width, height wrapping the content.
     */
    public void initDefaults() {
        applyDefaultLayoutParams();
    }

    /**
     * Style of a card made in code: the default card background.
     */
    public void initStyles() {
        applyDefaultBackground();
    }

    /**
     * Also null unless overridden.
     */
    public ComposeView getLiveTicker() {
        return null;
    }
}
