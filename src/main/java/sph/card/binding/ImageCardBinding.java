/*
 * Holds direct references to the views of an image card: two buttons, four images, a nested footer
 * binding and six text views. The root is a ContentRenderer, which getRoot returns as a plain View
 * for ViewBinding users. Every field is final and stored once by the constructor as passed, with
 * no null checks, so callers must supply each view.
 */
package sph.card.binding;

import android.view.View;

import app.card.ui.ContentRenderer;
import androidx.viewbinding.ViewBinding;
import cover.CoverLoadingBinding;
import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class ImageCardBinding implements ViewBinding {
  public final ContentRenderer root;

  public final GambitImageButton primaryButton;

  public final GambitImageButton secondaryButton;

  public final GambitImageView primaryImage;

  public final GambitImageView secondaryImage;

  public final GambitImageView thirdImage;

  public final GambitImageView fourthImage;

  /**
   * footer is a nested CoverLoadingBinding, so the footer's own views are reached through it.
   */
  public final CoverLoadingBinding footer;

  public final GambitTextView titleText;

  public final GambitTextView subtitleText;

  public final GambitTextView authorText;

  public final GambitTextView dateText;

  public final GambitTextView categoryText;

  public final GambitTextView countText;

  /**
   * Parameter order matches field declaration order; swapping two views of the same type would
   * compile but bind the wrong view.
   */
  public ImageCardBinding(ContentRenderer root, GambitImageButton primaryButton,
      GambitImageButton secondaryButton, GambitImageView primaryImage,
      GambitImageView secondaryImage, GambitImageView thirdImage, GambitImageView fourthImage,
      CoverLoadingBinding footer, GambitTextView titleText, GambitTextView subtitleText,
      GambitTextView authorText, GambitTextView dateText, GambitTextView categoryText,
      GambitTextView countText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.categoryText = categoryText;
    this.countText = countText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
