package sg.com.selsadex.appbt.views.bnavigation.epaper.views

import android.content.Context
import android.util.AttributeSet
import app.ui.epaper.EpaperLoadingButton

class TmMainEpaperControlButton(context: Context, attrs: AttributeSet?) : EpaperLoadingButton(context, attrs) {
	/**
	 * Only this resource is overridden; everything else comes from EpaperLoadingButton.
	 */
	override fun getBgCoverMainReadyBtnResource(): Int = 2131230980
}
