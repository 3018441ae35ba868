/*
 * Turns the activity_visual_stories layout into a typed holder of its root ConstraintLayout and
 * its fragment container. Both inflate overloads inflate the layout, optionally add it to a
 * parent, then hand the root to bind. bind looks the container up by ID and throws if it is
 * absent.
 */
package sg.com.selsadex.appbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.selsadex.appbt.R;

/**
 * Generated-style binding of activity_visual_stories: the container of the visual stories fragment.
 */
public final class ActivityVisualStoriesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  private ActivityVisualStoriesBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVisualStoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVisualStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so that root is the layout's own
    // ConstraintLayout rather than the parent, which bind then casts.
    View root = inflater.inflate(R.layout.activity_visual_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVisualStoriesBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block with id still set, so the exception below can name
    // that view's resource.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityVisualStoriesBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
