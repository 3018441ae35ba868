/*
 * Keeps typed references to the views of a grid card whose root is a ConstraintLayout, which
 * getRoot returns. All fields are final and assigned once in the constructor exactly as passed,
 * with no null checks.
 */
package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.DetailScreenBinding;
import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class GridCardBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final View topDivider;

  /**
   * The start, middle and end guidelines are only stored here; nothing in this class reads them.
   */
  public final Guideline startGuideline;

  public final Guideline middleGuideline;

  public final Guideline endGuideline;

  /**
   * contentBinding is a nested DetailScreenBinding, so the card's content views are reached
   * through it rather than through fields of this class.
   */
  public final DetailScreenBinding contentBinding;

  public final GambitGridVerticalLineDivider gridDivider;

  public final View bottomDivider;

  public final GambitTextView titleText;

  public final GambitTextView subtitleText;

  public GridCardBinding(ConstraintLayout root, View topDivider, Guideline startGuideline,
      Guideline middleGuideline, Guideline endGuideline, DetailScreenBinding contentBinding,
      GambitGridVerticalLineDivider gridDivider, View bottomDivider, GambitTextView titleText,
      GambitTextView subtitleText) {
    this.root = root;
    this.topDivider = topDivider;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.contentBinding = contentBinding;
    this.gridDivider = gridDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
