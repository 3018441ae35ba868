/*
 * Holds the eight views of the image headline card as final fields. Compared with BaseCardBinding
 * it has no lineTop, topSpacer, topLine or topRow, and getRoot returns the top ConstraintLayout.
 */
package card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * The views of the image headline card (layout image_headline_card).
 */
public final class ImageHeadlineCardBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final GambitImageView imageViewHeadline;
  public final GambitGridVerticalLineDivider divider;
  public final GambitTextView brandedSponsoredContent;
  public final GambitTextView textViewCategory;
  public final GambitTextView textViewHeadline;
  public final View middleSpacer;
  public final View bottomSpacer;

  /**
   * Each argument is stored unchecked in the field of the same name. The three GambitTextView
   * parameters share a type, so their order is kept only by position.
   */
  public ImageHeadlineCardBinding(ConstraintLayout root, GambitImageView imageViewHeadline,
      GambitGridVerticalLineDivider divider, GambitTextView brandedSponsoredContent,
      GambitTextView textViewCategory, GambitTextView textViewHeadline, View middleSpacer,
      View bottomSpacer) {
    this.root = root;
    this.imageViewHeadline = imageViewHeadline;
    this.divider = divider;
    this.brandedSponsoredContent = brandedSponsoredContent;
    this.textViewCategory = textViewCategory;
    this.textViewHeadline = textViewHeadline;
    this.middleSpacer = middleSpacer;
    this.bottomSpacer = bottomSpacer;
  }

  /**
   * Returns the same ConstraintLayout that the constructor received, as ViewBinding requires.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
