/*
 * Binds a ConstraintLayout root and one GambitTextView for a simple card, storing an int variant
 * alongside them.
 */
package sph.card.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.android.card.views.components.GambitTextView;

public final class SimpleCardBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootLayout;

  public final GambitTextView textView;

  public SimpleCardBinding(ConstraintLayout rootLayout, GambitTextView textView, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    // Both branches return rootLayout, so any variant value, including 0, yields the same root.
    switch (variant) {
      case 0: return rootLayout;
      default: return rootLayout;
    }
  }
}
