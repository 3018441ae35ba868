/*
 * Switches the activity window in and out of full-screen, screen-on mode when a widget operation
 * starts or stops, each time by reading the window attributes, changing the flags and writing them
 * back.
 */
package com.valtalia.enews.activities.pageview.digital.span

import android.content.pm.ActivityInfo
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.util5.AppUtils

class FullScreenController(val activity: FragmentActivity) : WidgetOperationListener {

  override fun setOperationActive(activate: Boolean) {
    if (activate) {
      val attrs: WindowManager.LayoutParams = activity.getWindow().getAttributes()
      // Both flags are set together and cleared together.
      attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
      activity.getWindow().setAttributes(attrs)
      AppUtils.syncOrientationWithRotation(activity)
    } else {
      val attrs: WindowManager.LayoutParams = activity.getWindow().getAttributes()
      // Each flag is masked off by and-ing with its complement, so other window flags keep their
      // values.
      attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
      activity.getWindow().setAttributes(attrs)
      // The user orientation hands rotation back to the user's setting.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }
  }
}
