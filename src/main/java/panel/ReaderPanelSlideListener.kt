package panel

import android.view.View
import app.pageview.PageViewActivity
import app.pageview.strip.ThumbnailStripView
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout
import com.valtalia.enews.reader.ReaderActivity

/** The reader's sliding panel: as it slides, the thumbnail strip inside it follows the offset. */
class ReaderPanelSlideListener(private val thumbnailBar: () -> View?) : SlidingUpPanelLayout.PanelSlideListener {
    constructor(activity: ReaderActivity) : this({ activity.thumbnailBar })

    /** The page-view screens keep their strip as the scrubber view. */
    constructor(activity: PageViewActivity) : this({ activity.scrubberView })

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        (thumbnailBar() as? ThumbnailStripView)?.onPanelSlide(slideOffset)
    }
}
