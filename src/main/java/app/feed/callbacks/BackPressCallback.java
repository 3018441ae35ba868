/*
 * Runs the supplied action on the first back press in a section feed fragment. It then disables
 * itself and replays the press through the activity's dispatcher, so the next enabled callback or
 * the default back behaviour handles it. It stays disabled until something re-enables it.
 */
package app.feed.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;


import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.TMSectionFeedFragment;
import kotlin.jvm.functions.Function0;

public final class BackPressCallback extends OnBackPressedCallback {
    public final Function0 onBack;
    public final TMSectionFeedFragment sectionFragment;

    public BackPressCallback(TMSectionFeedFragment sectionFeedFragment, Function0 onBack) {
        super(true);
        this.sectionFragment = sectionFeedFragment;
        this.onBack = onBack;
    }

    @Override
    public final void handleOnBackPressed() {
        this.onBack.invoke();
        // Disable this callback so the dispatcher passes the back press on to the next handler
        this.setEnabled(false);
        ComponentActivity activity = this.sectionFragment.getActivity();
        // A detached fragment has no activity, so the press is consumed without being replayed.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }
}
