/*
 * When invoked, hides one of the holder's two compose views. Kind 0 hides composeBottom and also
 * disposes its composition; any other kind only hides composeTop. Either branch does nothing for a
 * null view and returns Unit.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerViewsHider implements Function0 {
    public final PodcastPlayerViewImpl holder;
    public final int kind;

    public PlayerViewsHider(PodcastPlayerViewImpl holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                View bottomView = this.holder.composeBottom;
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE);
                }
                // Release the bottom view's composition once hidden
                if (this.holder.composeBottom != null) {
                    this.holder.composeBottom.disposeComposition();
                }
                return Unit.INSTANCE;
            }
            // Unlike the bottom view, composeTop's composition is left in place; only its
            // visibility changes.
            default: {
                View topView = this.holder.composeTop;
                if (topView != null) {
                    topView.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
