package sg.com.selsadex.platform.android.epaper.ui.component

/** Default `onTabSelected` callback of [EPaperTabs]; ignores the selected index. */
internal object EPaperTabsOnTabSelectedDefault : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
