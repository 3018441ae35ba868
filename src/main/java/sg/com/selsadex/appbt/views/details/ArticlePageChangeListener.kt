package sg.com.selsadex.appbt.views.details

import androidx.viewpager.widget.ViewPager

/**
 * Tells [onPageSelected] which article page the reader turned to; [controller] is the screen's
 * controller that holds the pages.
 */
class ArticlePageChangeListener(
    private val onPageSelected: (Int) -> Unit,
    val controller: ArticleDetailsController,
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
