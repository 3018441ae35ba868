package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

/**
 * The views of the e-paper detail screen (views.BaseDetailActivityViewImpl), which outlive the
 * activity's own views.
 */
interface DetailActivityView {
    /** How a back press leaves the screen's current mode. */
    enum class ExitState { DISPLAY_SEARCH, SEARCH_QUERY, SHARE, NONE }

    enum class ZOOM { ZOOMED_IN, ZOOMED_OUT }

    fun goToPage(position: Int)

    fun setZoom(zoom: ZOOM)

    fun renderState(state: Any?)

    fun showAppBar()
}
