/*
 * Holds one reference to each view of the base card so callers reach them as final fields. The
 * constructor stores its twelve arguments in declaration order, and getRoot returns the top
 * ConstraintLayout.
 */
package card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * The views of the base card (layout card); viewTop and viewTopRow are held as topLine and topRow.
 */
public final class BaseCardBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final GambitImageView imageViewHeadline;
  public final GambitGridVerticalLineDivider divider;
  public final View lineTop;
  public final GambitTextView brandedSponsoredContent;
  public final GambitTextView textViewCategory;
  public final GambitTextView textViewHeadline;
  public final View topSpacer;
  public final View middleSpacer;
  public final View bottomSpacer;
  public final View topLine;
  public final View topRow;

  /**
   * Arguments are stored by position with no null checks. The six View parameters, and likewise
   * the three GambitTextView ones, share a type, so passing two of them in swapped order still
   * compiles.
   */
  public BaseCardBinding(ConstraintLayout root, GambitImageView imageViewHeadline,
      GambitGridVerticalLineDivider divider, View lineTop, GambitTextView brandedSponsoredContent,
      GambitTextView textViewCategory, GambitTextView textViewHeadline, View topSpacer,
      View middleSpacer, View bottomSpacer, View topLine, View topRow) {
    this.root = root;
    this.imageViewHeadline = imageViewHeadline;
    this.divider = divider;
    this.lineTop = lineTop;
    this.brandedSponsoredContent = brandedSponsoredContent;
    this.textViewCategory = textViewCategory;
    this.textViewHeadline = textViewHeadline;
    this.topSpacer = topSpacer;
    this.middleSpacer = middleSpacer;
    this.bottomSpacer = bottomSpacer;
    this.topLine = topLine;
    this.topRow = topRow;
  }

  /**
   * ViewBinding asks for getRoot. This returns the ConstraintLayout given to the constructor,
   * typed as View.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
