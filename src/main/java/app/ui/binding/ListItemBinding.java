/*
 * Generic binding for several list item layouts, keeping the root and three children along with a
 * kind tag.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

  // Tells which of the layouts sharing this class the binding was made for
  public final int kind;

  public final ViewGroup root;

  /**
   * The three children are typed as Object, so callers must cast each one to whatever the creating
   * code stored, guided by kind.
   */
  public final Object shimmerView;

  public final Object itemContainer;

  public final Object cardView;

  public ListItemBinding(
    ViewGroup root,
    Object shimmerView,
    Object itemContainer,
    Object cardView,
    int kind
  ) {
    this.kind = kind;
    this.root = root;
    this.shimmerView = shimmerView;
    this.itemContainer = itemContainer;
    this.cardView = cardView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
