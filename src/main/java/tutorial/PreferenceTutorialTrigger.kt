/*
 * Shows a tutorial dialog once on its target screen, but records it as seen on every call, whether
 * or not the dialog appears.
 */
package tutorial

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.ui.helpers2.putPreference
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen

class PreferenceTutorialTrigger(val preferences: SharedPreferences, val resourceIds: ResourceIds) :
        TutorialTrigger {

  /**
   * Kept as a field so that a later call from a non-matching screen can dismiss a dialog that is
   * still showing.
   */
  lateinit var dialog: Dialog

  override fun showTriggerScreen(
      context: Context,
      listenerDelegate: View.OnClickListener?,
      screen: TriggerScreen
  ) {
    if (screen.screenId() == resourceIds.triggerScreen.screenId() && !preferences.getBoolean(resourceIds.displayKey, false)) {
      dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
      dialog.setContentView(resourceIds.layout)
      dialog.findViewById<AppCompatImageView>(R.id.ConstraintLayout_AppCompatImageView)!!.setImageResource(resourceIds.imageId)
      val button = dialog.findViewById<AppCompatButton>(resourceIds.buttonId)
      button?.run {
        visibility = View.VISIBLE
        setOnClickListener {
          dialog.dismiss()
        }
      }
      dialog.setCancelable(false)
      dialog.show()
      // The flag is set right after show rather than on the tap, so the tutorial does not come
      // back even if the button is never tapped.
      putPreference(preferences, resourceIds.displayKey, true)
    } else if (::dialog.isInitialized && dialog.isShowing) {
      dialog.dismiss()
      putPreference(preferences, resourceIds.displayKey, true)
    } else {
      putPreference(preferences, resourceIds.displayKey, true)
    }
  }
}
