/*
 * Holds a direct reference to each view of the horizontal image card, so callers reach each view
 * through a field. The constructor takes all ten views, and getRoot returns the top
 * ConstraintLayout.
 */
package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cover.CoverLoadingBinding;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * The views of the horizontal image card (layout layout_horizontal_image_card); its footer is a
 * nested CoverLoadingBinding.
 */
public final class HorizontalImageCardBinding implements ViewBinding {
  /**
   * The card's outermost view, returned by getRoot.
   */
  public final ConstraintLayout root;
  public final View dividerView;
  public final GambitImageView imgRight;
  public final GambitImageView imgView;
  /**
   * The footer's views are reached through this nested binding's own fields.
   */
  public final CoverLoadingBinding coverLoading;
  public final GambitTextView txtCategory;
  public final GambitTextView txtDate;
  public final GambitTextView txtReadTime;
  public final GambitTextView txtTimeSeparator;
  public final GambitTextView txtTitle;

  /**
   * Stores each argument as given and checks none for null. Several arguments share a type, so
   * swapping two of them still compiles but wires the wrong view.
   */
  public HorizontalImageCardBinding(ConstraintLayout root, View dividerView, GambitImageView imgRight,
      GambitImageView imgView, CoverLoadingBinding coverLoading, GambitTextView txtCategory,
      GambitTextView txtDate, GambitTextView txtReadTime, GambitTextView txtTimeSeparator,
      GambitTextView txtTitle) {
    this.root = root;
    this.dividerView = dividerView;
    this.imgRight = imgRight;
    this.imgView = imgView;
    this.coverLoading = coverLoading;
    this.txtCategory = txtCategory;
    this.txtDate = txtDate;
    this.txtReadTime = txtReadTime;
    this.txtTimeSeparator = txtTimeSeparator;
    this.txtTitle = txtTitle;
  }

  /**
   * Required by ViewBinding; returns the same root that the constructor stored.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
