/*
 * One-shot layout listener: on the first layout change it unregisters itself, detaches the player
 * view from its current parent, and adds it to container.
 */
package sg.com.selsadex.composescreen.card.compose;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerViewReattacher implements View.OnLayoutChangeListener {
    public final ViewGroup container;
    public final StyledPlayerView playerView;

    public PlayerViewReattacher(StyledPlayerView playerView, ViewGroup container) {
        this.playerView = playerView;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ViewParent parent = this.playerView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            // This empties the old parent entirely, not only the player view.
            viewGroup.removeAllViews();
        }
        // addView throws IllegalStateException if the view still has a parent; the removal above
        // prevents that.
        this.container.addView(this.playerView);
    }
}
