package sg.com.selsadex.appbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import sg.com.selsadex.appbt.R;

/**
 * Generated-style binding of visual_stories_fragment, whose root is a FragmentContainerView.
 */
public final class VisualStoriesFragmentBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  private VisualStoriesFragmentBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static VisualStoriesFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VisualStoriesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visual_stories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VisualStoriesFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VisualStoriesFragmentBinding((FragmentContainerView) rootView);
  }
}
