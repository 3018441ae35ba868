package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import com.google.android.material.tabs.TabLayout

/**
 * The publication tabs of the e-paper cover pager: the selected tab's icon is drawn selected.
 */
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
