package sg.com.selsadex.appbt.utils

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Marks a tab of the bottom navigation as the selected one; the menu item ids are the navigation
 * graph's destination ids.
 */
class BottomNavigationTabs : BottomNavigationListener {
    /**
     * MainActivity sets the bar up itself.
     */
    override fun setupBottomNavigation(nav: BottomNavigationView) {
    }

    override fun selectTab(nav: BottomNavigationView, tabId: Int) {
        nav.menu.findItem(tabId)?.isChecked = true
    }
}
