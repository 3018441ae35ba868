/*
 * Ties the fragment_listen_on layout to typed fields: its root LinearLayout and the RecyclerView
 * inside it. Every instance comes from bind, which inflate also calls. bind throws if the
 * RecyclerView is missing, so both fields are set whenever a binding exists.
 */
package sg.com.selsadex.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.selsadex.appbt.R;

/**
 * Generated-style binding of fragment_listen_on: the list of devices to listen on.
 */
public final class FragmentListenOnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private FragmentListenOnBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentListenOnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentListenOnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent.
    // Attaching then happens only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_listen_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentListenOnBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this labelled block to the one error path after it, with id
    // still holding the id that was looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new FragmentListenOnBinding((LinearLayout) rootView, recyclerView);
    }
    // The error message names the missing view by its resource name, not its raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
