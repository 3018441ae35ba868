/*
 * Shows a text message in a full-width popup built from the view_info_popup layout, with an
 * optional dimmed backdrop. showMessage must run first, since it sets the content view and window
 * options. updateDimming needs the popup already shown, because it updates the popup's window
 * through WindowManager.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * InfoPopupWindow widget is used to display
 * additional information or help for a particular UI
 * functionality.
 */
class InfoPopupWindow(val context: Context) : PopupWindow(context) {

    /**
     * Creates a dimming effect behind the popup
     */
    fun updateDimming() {
        // The content view's root holds the window's WindowManager.LayoutParams. Flags are ORed so
        // existing flags stay, and dimAmount 0.7 lies between 0 (no dimming) and 1 (fully dark).
        with (contentView.rootView) {
            (contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
                updateViewLayout(this@with, (layoutParams as WindowManager.LayoutParams).apply {
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    dimAmount = 0.7f
                } )
            }
        }
    }

    /**
     * Sets up the popup with the passed text. The text is
     * displayed against a cardview background
     */
    fun showMessage(text: String) {
        // With a null parent, the root's XML layout params are not applied; width and height are
        // set on the popup instead.
        val view = LayoutInflater.from(context).inflate(R.layout.view_info_popup, null, false)
        // Every view of the layout is required
        var missingId = R.id.card_info
        if (view.findViewById<CardView>(R.id.card_info) != null) {
            missingId = R.id.iv_close
            if (view.findViewById<AppCompatImageView>(R.id.iv_close) != null) {
                missingId = R.id.iv_info
                if (view.findViewById<AppCompatImageView>(R.id.iv_info) != null) {
                    missingId = R.id.message
                    val messageView = view.findViewById<TextView>(R.id.message)
                    if (messageView != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        contentView = view as ConstraintLayout
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // A transparent background lets the card's own shape show, and with
                        // touchable, outside-touchable and focusable set the popup takes focus and
                        // reacts to touches outside it.
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        animationStyle = android.R.style.Animation_Dialog
                        isTouchable = true
                        isOutsideTouchable = true
                        isFocusable = true
                        messageView.text = text
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
