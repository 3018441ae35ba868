/*
 * Contract for showing a TriggerScreen in a Context, given a listener for skip clicks.
 */
package tutorial;

import android.content.Context;
import android.view.View;

import sg.com.selsadex.appbt.views.tutorial.TriggerScreen;

public interface TutorialTrigger {
    void showTriggerScreen(Context context, View.OnClickListener skipClickListener, TriggerScreen screen);
}
