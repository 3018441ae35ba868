package app.article3

import android.view.View
import android.view.ViewGroup

/**
 * Click listener of the article screens' views by kind: 1 is the close button of the full-screen
 * container, which empties [target].
 */
class ViewClickListener(val target: ViewGroup, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> target.removeAllViews()
            else -> throw IllegalStateException("ViewClickListener kind $kind")
        }
    }
}
