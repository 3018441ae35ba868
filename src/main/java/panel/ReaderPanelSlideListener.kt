package panel

import android.view.View
import app.pageview.strip.ThumbnailStripView
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout
import com.valtalia.enews.reader.ReaderActivity

/** The reader's sliding panel: as it slides, the thumbnail strip inside it follows the offset. */
class ReaderPanelSlideListener(private val activity: ReaderActivity) : SlidingUpPanelLayout.PanelSlideListener {
    override fun onPanelSlide(panel: View, slideOffset: Float) {
        (activity.thumbnailBar as? ThumbnailStripView)?.onPanelSlide(slideOffset)
    }
}
