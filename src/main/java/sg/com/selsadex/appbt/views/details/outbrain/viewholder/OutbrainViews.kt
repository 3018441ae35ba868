package sg.com.selsadex.appbt.views.details.outbrain.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A recommendations section title row. */
class OutbrainTitleView(context: Context) : FrameLayout(context)

/** A recommendation row; lineEnd is the divider drawn at its end when a row continues. */
class OutbrainItemView(context: Context) : FrameLayout(context) {
    val lineEnd: View = View(context).also {
        it.visibility = View.GONE
        addView(it)
    }
}
