/*
 * Holds a direct reference to each view of one podcast list row: the poster, the title, episode
 * and date texts, and the close, play and play-next buttons. The constructor takes all eight
 * views, and getRoot returns the top ConstraintLayout.
 */
package sph.card.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitImageView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

/**
 * The views of one podcast list row (layout podcast_listing_item).
 */
public final class PodcastListingItemViewBinding implements ViewBinding {
  /**
   * The row's outermost view, returned by getRoot.
   */
  public final ConstraintLayout root;

  public final GambitImageButton buttonPodcastItemClose;

  public final GambitImageButton buttonPodcastItemPlay;

  /**
   * Unlike the close and play buttons, this is a plain AppCompatButton, so only that type's API is
   * available on it.
   */
  public final AppCompatButton buttonPodcastItemPlayNext;

  public final GambitImageView imagePodcastItemPoster;

  public final GambitTextView textViewPodcastItemDateTime;

  public final GambitTextView textViewPodcastItemEps;

  public final GambitTextView textViewPodcastItemTitle;

  /**
   * Arguments are stored positionally without null checks; the three text views share a type, so a
   * swapped order compiles but mislabels the row.
   */
  public PodcastListingItemViewBinding(ConstraintLayout root, GambitImageButton buttonPodcastItemClose,
      GambitImageButton buttonPodcastItemPlay, AppCompatButton buttonPodcastItemPlayNext,
      GambitImageView imagePodcastItemPoster, GambitTextView textViewPodcastItemDateTime,
      GambitTextView textViewPodcastItemEps, GambitTextView textViewPodcastItemTitle) {
    this.root = root;
    this.buttonPodcastItemClose = buttonPodcastItemClose;
    this.buttonPodcastItemPlay = buttonPodcastItemPlay;
    this.buttonPodcastItemPlayNext = buttonPodcastItemPlayNext;
    this.imagePodcastItemPoster = imagePodcastItemPoster;
    this.textViewPodcastItemDateTime = textViewPodcastItemDateTime;
    this.textViewPodcastItemEps = textViewPodcastItemEps;
    this.textViewPodcastItemTitle = textViewPodcastItemTitle;
  }

  /**
   * Required by ViewBinding; returns the root given to the constructor.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
