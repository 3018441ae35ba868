package viewutils

import android.view.View

/** Click handling of the hand-written view bindings: [action] runs on each click of [view]. */
object ViewClicks {
    @JvmStatic
    fun onClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }
}
