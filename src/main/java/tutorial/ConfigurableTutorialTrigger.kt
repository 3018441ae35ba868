/*
 * Shows a full-screen, non-cancelable tutorial dialog whose timing depends on an integer mode, and
 * stops showing it once the user taps its button. Each branch reads a boolean preference under
 * resourceIds.displayKey and builds the dialog only while it is false. A tap writes true, so later
 * calls skip the dialog. ResourceIds supplies the layout, image, button and target screen.
 * DismissClickListener handles the tap in the fallback mode.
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

/**
 * The properties are public because DismissClickListener reads preferences and resourceIds through
 * its owner reference.
 */
open class ConfigurableTutorialTrigger(
        val preferences: SharedPreferences,
        val resourceIds: ResourceIds,
        val mode: Int
) : TutorialTrigger {

    override fun showTriggerScreen(
            context: Context,
            listenerDelegate: View.OnClickListener?,
            screen: TriggerScreen
    ) {
        when (mode) {
            // Shown only on the matching screen; the button may be missing from the layout.
            0 -> {
                // The flag is written only on the tap, so if the process ends before the user
                // taps, the tutorial shows again on the next matching call.
                if (screen.screenId() == resourceIds.triggerScreen.screenId() && !preferences.getBoolean(resourceIds.displayKey, false)) {
                    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    dialog.setContentView(resourceIds.layout)
                    // The image view id is fixed while the image comes from resourceIds, and the
                    // !! means every tutorial layout must contain that view.
                    dialog.findViewById<AppCompatImageView>(R.id.ConstraintLayout_AppCompatImageView)!!.setImageResource(resourceIds.imageId)
                    val button = dialog.findViewById<AppCompatButton>(resourceIds.buttonId)
                    button?.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            putPreference(preferences, resourceIds.displayKey, true)
                            dialog.dismiss()
                        }
                    }
                    // With cancel disabled, back presses and outside taps do not close the dialog,
                    // leaving the button as the way out.
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
            // Shown on any screen unless the configured trigger screen is NONE.
            1 -> {
                // The current screen is ignored here: with triggerScreen HOME and screen SETTINGS,
                // mode 1 shows the dialog while mode 0 does not.
                if (resourceIds.triggerScreen != TriggerScreen.NONE && !preferences.getBoolean(resourceIds.displayKey, false)) {
                    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    dialog.setContentView(resourceIds.layout)
                    dialog.findViewById<AppCompatImageView>(R.id.ConstraintLayout_AppCompatImageView)!!.setImageResource(resourceIds.imageId)
                    val button = dialog.findViewById<AppCompatButton>(resourceIds.buttonId)
                    // Unlike mode 0, this mode requires the button, and a layout without it throws
                    // before show is called.
                    button!!.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            putPreference(preferences, resourceIds.displayKey, true)
                            dialog.dismiss()
                        }
                    }
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
            // Shown on the matching screen; the click is forwarded to the delegate on the home screen.
            else -> {
                if (screen.screenId() == resourceIds.triggerScreen.screenId() && !preferences.getBoolean(resourceIds.displayKey, false)) {
                    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    dialog.setContentView(resourceIds.layout)
                    dialog.findViewById<AppCompatImageView>(R.id.ConstraintLayout_AppCompatImageView)!!.setImageResource(resourceIds.imageId)
                    val button = dialog.findViewById<AppCompatButton>(resourceIds.buttonId)
                    button!!.run {
                        visibility = View.VISIBLE
                        // The listener sets the flag itself and passes the tap on to
                        // listenerDelegate only when screen is HOME.
                        setOnClickListener(DismissClickListener(this@ConfigurableTutorialTrigger, screen, listenerDelegate, dialog))
                    }
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }
    }
}
