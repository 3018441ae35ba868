package com.valtalia.enews.activities.pageview.digital.span

import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.util5.AppUtils

class FullScreenController(val activity: FragmentActivity) : WidgetOperationListener {

  override fun setOperationActive(activate: Boolean) {
    if (activate) {
      val attrs: WindowManager.LayoutParams = activity.getWindow().getAttributes()
      // 1024 is FLAG_FULLSCREEN and 128 is FLAG_KEEP_SCREEN_ON; both are set together and cleared
      // together.
      attrs.flags = attrs.flags or 1024 or 128
      activity.getWindow().setAttributes(attrs)
      AppUtils.syncOrientationWithRotation(activity)
    } else {
      val attrs: WindowManager.LayoutParams = activity.getWindow().getAttributes()
      attrs.flags = attrs.flags and 1024.inv() and 128.inv()
      activity.getWindow().setAttributes(attrs)
      // 2 is SCREEN_ORIENTATION_USER, which hands rotation back to the user's setting.
      activity.setRequestedOrientation(2)
    }
  }
}
