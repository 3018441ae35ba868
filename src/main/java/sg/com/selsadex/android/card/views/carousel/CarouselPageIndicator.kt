package sg.com.selsadex.android.card.views.carousel

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.rd.PageIndicatorView

import sg.com.selsadex.android.card.R

/**
 * The carousel indicator, a subclass of [PageIndicatorView].
 * @property totalCount The dot count, reduced by the value of the carousel index count dimen before it is applied
 */
class CarouselPageIndicator(context : Context, attrs : AttributeSet?)
	: PageIndicatorView(context, attrs) {

	/**
	 * The stored value is the reduced count, so reading totalCount back returns the number of dots
	 * shown rather than the number assigned.
	 */
	var totalCount: Int = 0
		set(value) {
			val typedValue = TypedValue()
			context.resources.getValue(R.dimen.big_carousel_index_count, typedValue, true)
			// The dimen is read as a float and truncated, e.g. 10 assigned with a dimen of 2.0
			// gives 8 dots.
			field = value - typedValue.float.toInt()
			super.setCount(field)
		}
}
