/*
 * Runs the parent's mode-based logic as if the user were always on the settings screen, whatever
 * screen the caller passes.
 */
package tutorial

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen

class SettingsTutorialTrigger(
        preferences: SharedPreferences,
        resourceIds: ResourceIds,
        mode: Int
) : ConfigurableTutorialTrigger(preferences, resourceIds, mode) {

    override fun showTriggerScreen(
            context: Context,
            listenerDelegate: View.OnClickListener?,
            screen: TriggerScreen
    ) {
        // In mode 0 and the fallback mode, the dialog therefore appears only when
        // resourceIds.triggerScreen is SETTINGS.
        super.showTriggerScreen(context, listenerDelegate, TriggerScreen.SETTINGS)
    }
}
