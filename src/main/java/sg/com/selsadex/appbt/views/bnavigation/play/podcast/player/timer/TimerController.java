/*
 * Owns the sleep-timer list. It builds a TimerItemListener bound to itself and hands it to a new
 * SleepTimerAdapter. It also lets callers mark as selected the row whose duration equals a given
 * millisecond value.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;

import android.view.View;

import kotlin.collections.CollectionsKt;

public final class TimerController {
    public final TimerItemListener listener;
    public final SleepTimerAdapter adapter;
    public View rootView;

    public TimerController() {
        TimerItemListener listener = new TimerItemListener(this);
        this.listener = listener;
        this.adapter = new SleepTimerAdapter(listener);
    }

    public final void selectByMillis(long millis) {
        SleepTimerAdapter adapter = this.adapter;
        int index = 0;
        for (Object item : adapter.items) {
            int nextIndex = index + 1;
            // The index turns negative only after more than Integer.MAX_VALUE items, and then this
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Only the first match is selected, and each item must be a TimerData or the cast
            // throws. If nothing matches, the selection and rows stay unchanged. Example: with
            // items of 900000 and 1800000 ms, passing 1800000 selects index 1.
            if (millis == ((TimerData) item).timeInMillis) {
                // Refresh the previously selected row and the new one
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(index);
                // Assigned only after the old position was notified; doing it first would refresh
                // the new row twice and leave the old row stale.
                adapter.selectedPosition = index;
                break;
            }
            index = nextIndex;
        }
    }
}
