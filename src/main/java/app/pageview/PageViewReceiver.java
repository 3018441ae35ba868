/*
 * Broadcast receiver bound to one PageViewActivity, with an integer kind choosing what each
 * broadcast does. Kind 0 closes the activity when the broadcast names a token other than the
 * activity's own, so only the page view holding the matching token stays open. Every other kind
 * flips the activity between two states: action bar shown with the sliding panel anchored, or
 * action bar hidden with the panel collapsed. Both paths work directly on the activity's public
 * fields and methods.
 */
package app.pageview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout;



public final class PageViewReceiver extends BroadcastReceiver {

    /**
     * 0 selects the token check; any other value selects the action bar toggle.
     */
    public final int kind;

    public final PageViewActivity activity;

    public PageViewReceiver(PageViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // Finishes the activity when the broadcast carries a different token
                if(intent.hasExtra("token") &&  !activity.token.equals(intent.getSerializableExtra("token"))) {
                    int count = PageViewActivity.instanceCount;
                    Log.d("k2.d", "clearing the pageview activity from stack.....");
                    activity.finish();
                }
                break;
            }
            default: {
                // Toggles the action bar together with the sliding panel
                if(activity.issue != null && activity.issue.digital) {
                    // When the action bar is null or hidden the else branch runs, so a missing
                    // action bar still leads to showActionBar with the panel anchored.
                    if (activity.getSupportActionBar() != null && activity.getSupportActionBar().isShowing()) {
                        if (activity.issue != null) {
                            if (activity.issue.digital) {
                                // The panel state is only set when it differs, so an already
                                // collapsed panel is left as it is.
                                if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
                                    activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            }
                            activity.hideActionBar();
                        }
                    } else {
                        if (activity.issue != null) {
                            if (activity.issue.digital) {
                                if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED)
                                    activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                            }
                            activity.showActionBar();
                        }
                    }
                }
                break;
            }
        }
    }
}
