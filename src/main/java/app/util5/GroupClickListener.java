package app.util5;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Installed only in multi-pane mode, where onResume expands every group.
 */
public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public GroupClickListener() {
    }

    @Override
    public boolean onGroupClick(ExpandableListView exListView, View listItem, int position, long rowId) {
        // Consume the click so the group does not collapse.
        return true;
    }
}
