package device

import android.content.Context
import app.util3.AppUtils

/** The orientation an e-paper event reports for this context ("portrait" or "landscape"). */
fun Context.getOrientationName(): String = AppUtils.getOrientationName(this)
