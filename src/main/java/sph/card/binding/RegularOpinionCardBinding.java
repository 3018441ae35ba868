/*
 * Holds typed references to the views of a regular opinion card whose root is a
 * GenericRegularOpinionCardView, returned by getRoot as a plain View. Besides dividers,
 * guidelines, an image and a nested content binding, it keeps two unclipped text views and one
 * ordinary text view. Every field is final and set once in the constructor as passed, with no null
 * checks.
 */
package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.DetailScreenBinding;
import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.android.card.views.GenericRegularOpinionCardView;
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;
import sg.com.selsadex.android.card.views.components.GambitTextViewWithoutClipping;

public final class RegularOpinionCardBinding implements ViewBinding {
  public final GenericRegularOpinionCardView root;

  /**
   * A nested DetailScreenBinding; the card's content views are reached through it.
   */
  public final DetailScreenBinding contentBinding;

  public final View topDivider;

  public final Guideline startGuideline;

  public final Guideline middleGuideline;

  public final Guideline endGuideline;

  public final GambitImageView imageView;

  public final GambitGridVerticalLineDivider gridDivider;

  public final View bottomDivider;

  /**
   * titleText and subtitleText are GambitTextViewWithoutClipping while authorText is a plain
   * GambitTextView, so code that sets them must use the matching types.
   */
  public final GambitTextViewWithoutClipping titleText;

  public final GambitTextViewWithoutClipping subtitleText;

  public final GambitTextView authorText;

  public RegularOpinionCardBinding(GenericRegularOpinionCardView root,
      DetailScreenBinding contentBinding, View topDivider, Guideline startGuideline,
      Guideline middleGuideline, Guideline endGuideline, GambitImageView imageView,
      GambitGridVerticalLineDivider gridDivider, View bottomDivider,
      GambitTextViewWithoutClipping titleText, GambitTextViewWithoutClipping subtitleText,
      GambitTextView authorText) {
    this.root = root;
    this.contentBinding = contentBinding;
    this.topDivider = topDivider;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.imageView = imageView;
    this.gridDivider = gridDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
