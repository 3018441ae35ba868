/*
 * Handles the button tap for the fallback mode of ConfigurableTutorialTrigger: it marks the
 * tutorial as seen, forwards the tap to the delegate only on the home screen, then dismisses the
 * dialog.
 */
package tutorial

import android.app.Dialog
import android.view.View
import app.ui.helpers2.putPreference
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen

class DismissClickListener(val owner: ConfigurableTutorialTrigger, val screen: TriggerScreen, val delegate: View.OnClickListener?, val dialog: Dialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        putPreference(owner.preferences, owner.resourceIds.displayKey, true)
        if (screen.screenId() == TriggerScreen.HOME.screenId())
            delegate?.onClick(v)
        dialog.dismiss()
    }
}
