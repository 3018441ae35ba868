/*
 * Holds one thumbnail of the e-paper detail screen and turns a tap on its image into navigation.
 * The page at the holder's layout position is opened and zoomed out through the click handler's
 * view, and the tap is reported as a thumbnail navigation click. The thumbnail position is used
 * directly as an index into the current paper's flattened pages, so thumbnails and pages must
 * share one order.
 */
package app.epaper.thumbnails

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.epaper.listeners.EpaperDetailClickHandler
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.appbt.domains.flattenPages
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType

class EpaperThumbnailHolder(
    val binding: DetailScreenBinding,
    private val listener: EpaperDetailClickHandler
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout), View.OnClickListener {

    companion object {

        const val TYPE_THUMBNAIL = 0

    }

    /**
     * The holder itself listens to its image, so onClick checks which view was clicked.
     */
    init {
        (binding.primaryView as AppCompatImageView).setOnClickListener(this)
    }

    /**
     * Triggers navigation action
     */
    override fun onClick(view: View) {
        if (view == (binding.primaryView as AppCompatImageView)) {
            val position = layoutPosition
            val detailView = listener.view
            detailView.goToPage(position)
            detailView.setZoom(DetailActivityView.ZOOM.ZOOMED_OUT)

            val detailListener = listener.listener
            // Tracking needs listener on the click handler. Without it, or without a current
            // paper, the page still opens but nothing is reported.
            if (detailListener != null) {
                val viewModel = detailListener.viewModel
                viewModel.currentPaper?.let {
                    val pages = it.listSection.flattenPages()
                    // The range check skips tracking when the position lies outside the flattened
                    // pages, for example -1 or a position past the last page.
                    if (position >= 0 && position < pages.size) {
                        val page = pages[position]
                        val analytics = viewModel.analyticManager
                        val analyticsData = analytics.analyticHelper.baseAnalyticsData()
                        analyticsData.level2SiteName = analytics.screenName
                        analyticsData.pageName = page.pageName
                        analyticsData.contentType = ContentType.PDF
                        analyticsData.contentCategory = ContentCategory.PREMIUM
                        analyticsData.setClickCategory(ClickCategory.THUMBNAIL_NAVITGATION)
                        analyticsData.clickAction = ClickAction.CLICK
                        analyticsData.screenNames = (
                            listOf(
                                analytics.screenName,
                                analytics.section,
                                page.date,
                                page.pageName
                            )
                        )
                        analyticsData.publicationDate = page.date
                        analytics.trackCustomAction(analyticsData)
                    }
                }
            }
        }
    }

}
