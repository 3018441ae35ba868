/*
 * Binding shared by several card layouts, holding the root and five child views, with kind telling
 * which layout they came from.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class CardLayoutBinding implements ViewBinding {

  // Tells which of the layouts sharing this class the binding was made for
  public final int kind;

  public final ViewGroup root;

  public final View titleView;

  public final View imageView;

  public final View footerView;

  public final View subtitleView;

  public final View badgeView;

  /**
   * Takes subtitle before footer and the kind explicitly. The other constructor orders its
   * children differently, so the argument order must match the constructor being called.
   */
  public CardLayoutBinding(
    ViewGroup root,
    View titleView,
    View imageView,
    View subtitleView,
    View footerView,
    View badgeView,
    int kind
  ) {
    this.kind = kind;
    this.root = root;
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.badgeView = badgeView;
  }

  public CardLayoutBinding(
    ConstraintLayout root,
    AppCompatImageView titleView,
    AppCompatImageView imageView,
    View badgeView,
    GambitTextView subtitleView,
    GambitTextView footerView
  ) {
    // This overload always records kind 4. It takes the badge before subtitle and footer, which
    // arrive as text views, while the first two children are image views.
    this.kind = 4;
    this.root = root;
    this.titleView = titleView;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
