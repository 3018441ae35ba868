/*
 * Holds typed references to the views of a video card, with the VideoCardView itself as root. The
 * static bind looks up each child by id under that root through required, wraps the actions layout
 * in a DetailScreenBinding, and passes everything to the constructor, which stores the values as
 * given. Lookups run in argument order, so the first missing id stops the bind before later ids
 * are checked.
 */
package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.DetailScreenBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.selsadex.android.card.R;
import sg.com.selsadex.android.card.views.VideoCardView;
import sg.com.selsadex.android.card.views.components.GambitGridVerticalLineDivider;
import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class VideoCardBinding implements ViewBinding {
  public final VideoCardView root;

  public final View overlayView;

  public final Guideline startGuideline;

  public final Guideline middleGuideline;

  public final Guideline endGuideline;

  public final GambitImageButton playButton;

  public final GambitImageView thumbnailImage;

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

  /**
   * Returns the VideoCardView that bind received, typed as View.
   */
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Binds the children that video_card_view inflated into the card itself (view is the
   * VideoCardView). The views the card never reads (overlay, bottom divider, header) stay null; a
   * missing one that it reads throws NullPointerException with its id.
   */
  public static VideoCardBinding bind(View view) {
    // Arguments fill constructor slots by position, and several ids differ from the slot names:
    // footerView gets bottom_divider, titleText gets branded_sponsored_content, subtitleText gets
    // text_view_category, authorText gets text_view_duration and dateText gets text_view_headline.
    // The cast of view to VideoCardView runs first, so any other view type fails with
    // ClassCastException before any lookup.
    return new VideoCardBinding((VideoCardView) view, null, required(view, R.id.start_guideline),
        required(view, R.id.middle_guideline), required(view, R.id.end_guideline),
        required(view, R.id.image_button_play), required(view, R.id.image_view_video_thumbnail),
        DetailScreenBinding.bindActions(required(view, R.id.actions_layout)),
        required(view, R.id.layout_video_view), null, required(view, R.id.grid_divider), null,
        required(view, R.id.bottom_divider), required(view, R.id.branded_sponsored_content),
        required(view, R.id.text_view_category), required(view, R.id.text_view_duration),
        required(view, R.id.text_view_headline));
  }

  /**
   * The cast to T is unchecked here, so a child of the wrong class only fails with
   * ClassCastException where bind passes it to a typed constructor parameter.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View view, int id) {
    View child = ViewBindings.findChildViewById(view, id);
    if (child == null) {
      // The message carries the full resource name, in the form package:id/grid_divider, rather
      // than the raw integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return (T) child;
  }
}
