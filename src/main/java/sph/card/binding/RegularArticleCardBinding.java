/*
 * Keeps typed references to a regular article card: its RegularArticleCardView root, returned by
 * getRoot, a nested content binding and three text views, all stored once as passed.
 */
package sph.card.binding;

import android.view.View;

import app.ui.binding.DetailScreenBinding;
import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.android.card.views.RegularArticleCardView;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class RegularArticleCardBinding implements ViewBinding {
  public final RegularArticleCardView root;

  /**
   * A nested DetailScreenBinding, so the card's content views are reached through it.
   */
  public final DetailScreenBinding contentBinding;

  public final GambitTextView titleText;

  public final GambitTextView bodyText;

  public final GambitTextView dateText;

  public RegularArticleCardBinding(RegularArticleCardView root, DetailScreenBinding contentBinding,
      GambitTextView titleText, GambitTextView bodyText, GambitTextView dateText) {
    this.root = root;
    this.contentBinding = contentBinding;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.dateText = dateText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
