package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.DetailScreenBinding;
import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.android.card.views.VideoCardView;
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * This holds the views of one video card, and its fields are fixed at construction.
 */
public final class VideoCardBinding implements ViewBinding {
  public final VideoCardView root;

  public final View overlayView;

  public final Guideline startGuideline;

  public final Guideline middleGuideline;

  public final Guideline endGuideline;

  public final GambitImageButton playButton;

  public final GambitImageView thumbnailImage;

  /**
   * This is a nested DetailScreenBinding rather than a view. contentLayout below is a separate
   * ConstraintLayout.
   */
  public final DetailScreenBinding contentBinding;

  public final ConstraintLayout contentLayout;

  public final View bottomDivider;

  public final GambitGridVerticalLineDivider gridDivider;

  public final View headerView;

  public final View footerView;

  public final GambitTextView titleText;

  public final GambitTextView subtitleText;

  public final GambitTextView authorText;

  public final GambitTextView dateText;

  /**
   * The seventeen arguments are matched by position only, so swapping two View or GambitTextView
   * arguments still compiles.
   */
  public VideoCardBinding(VideoCardView root, View overlayView, Guideline startGuideline,
      Guideline middleGuideline, Guideline endGuideline, GambitImageButton playButton,
      GambitImageView thumbnailImage, DetailScreenBinding contentBinding,
      ConstraintLayout contentLayout, View bottomDivider, GambitGridVerticalLineDivider gridDivider,
      View headerView, View footerView, GambitTextView titleText, GambitTextView subtitleText,
      GambitTextView authorText, GambitTextView dateText) {
    this.root = root;
    this.overlayView = overlayView;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.playButton = playButton;
    this.thumbnailImage = thumbnailImage;
    this.contentBinding = contentBinding;
    this.contentLayout = contentLayout;
    this.bottomDivider = bottomDivider;
    this.gridDivider = gridDivider;
    this.headerView = headerView;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.dateText = dateText;
  }

  @Override
  public View getRoot() {
    // This returns the VideoCardView passed as root, typed as View.
    return root;
  }
}
