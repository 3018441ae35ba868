/*
 * Holds direct references to the views of a compact card so callers can reach them without
 * repeated lookups. The root is a NetworkStatusChecker, and getRoot hands it out as a plain View
 * to ViewBinding users. Every field is final and set once in the constructor with no null checks,
 * so a null passed in stays null for the life of the binding.
 */
package sph.card.binding;

import android.view.View;

import app.card.ui.NetworkStatusChecker;
import androidx.viewbinding.ViewBinding;
import cover.CoverLoadingBinding;
import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class CompactCardBinding implements ViewBinding {
  public final NetworkStatusChecker root;

  public final GambitImageButton primaryButton;

  public final GambitImageButton secondaryButton;

  public final GambitImageView primaryImage;

  public final GambitImageView secondaryImage;

  public final GambitImageView tertiaryImage;

  /**
   * footer is a nested CoverLoadingBinding rather than a view, so its own views are reached
   * through it.
   */
  public final CoverLoadingBinding footer;

  public final GambitTextView titleText;

  public final GambitTextView subtitleText;

  public final GambitTextView authorText;

  public final GambitTextView dateText;

  public final GambitTextView categoryText;

  public final GambitTextView countText;

  /**
   * Arguments are taken in the order the fields are declared, and each is stored exactly as given.
   */
  public CompactCardBinding(NetworkStatusChecker root, GambitImageButton primaryButton,
      GambitImageButton secondaryButton, GambitImageView primaryImage,
      GambitImageView secondaryImage, GambitImageView tertiaryImage, CoverLoadingBinding footer,
      GambitTextView titleText, GambitTextView subtitleText, GambitTextView authorText,
      GambitTextView dateText, GambitTextView categoryText, GambitTextView countText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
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
