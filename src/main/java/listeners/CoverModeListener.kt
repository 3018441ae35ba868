package listeners

/**
 * The host of the e-paper cover pages, told how far a page's past-covers sheet is open (a
 * BottomSheetBehavior state), so that it shows the toolbar button for that state.
 */
interface CoverModeListener {
    fun updateNavigationButtons(pageIndex: Int)
}
