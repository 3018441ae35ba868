/*
 * Text view whose applyTextColor changes the text color only for colors other than white, so
 * passing white keeps the current color.
 */
package sg.com.selsadex.android.card.views.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The defStyleAttr argument is accepted but not forwarded; the superclass always receives 0.
 */
open class GambitTextView(context : Context, attrs : AttributeSet?, defStyleAttr : Int)
	: AppCompatTextView(context, attrs, 0) {

	constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)

	internal var textColor: Int = Color.WHITE

	/** Applies the color, white is treated as no color */
	fun applyTextColor(textColor: Int) {
        if (textColor != Color.WHITE) {
            super.setTextColor(textColor)
        }
	}
}
