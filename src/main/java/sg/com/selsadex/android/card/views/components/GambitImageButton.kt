package sg.com.selsadex.android.card.views.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.graphics.drawable.DrawableCompat

/**
 * App based image button, able to tint the drawable with [tintColor]
 * when the image is set through [setImageResourceTinted].
 */
class GambitImageButton(context : Context, attrs : AttributeSet?) :
	AppCompatImageButton(context, attrs, 0) {
	/** Tint color, white means that no tint is applied */
	private val tintColor: Int = android.graphics.Color.WHITE

	/**
	 * Sets the image resource, then tints the drawable unless [tintColor] is white.
	 *
	 * @param resId The provided resource id of the content itself
	 * */
	fun setImageResourceTinted(resId: Int) {
		super.setImageResource(resId)

		// The null check covers resources that leave no drawable, such as resId 0.
		if (tintColor != android.graphics.Color.WHITE && drawable != null) {
			DrawableCompat.setTint(drawable, tintColor)
		}
	}
}
