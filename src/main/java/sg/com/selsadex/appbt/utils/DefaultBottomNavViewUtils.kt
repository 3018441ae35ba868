/*
 * Holds two Koin lookups that resolve on first use in Koin's default lazy mode: the bar style
 * returned by decorator(), and the tab selector that selectTab forwards to.
 */
package sg.com.selsadex.appbt.utils

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * The main screen's bottom navigation: its look and the selected tab, both from Koin.
 */
class DefaultBottomNavViewUtils : KoinComponent {
    private val style = lazy(KoinPlatformTools.defaultLazyMode(), DefaultBottomNavViewUtilsInjectDefault1(this))
    private val tabs = lazy(KoinPlatformTools.defaultLazyMode(), DefaultBottomNavViewUtilsInjectDefault2(this))

    /**
     * The cast throws ClassCastException when Koin supplies a style of another type.
     */
    fun decorator(): NoOpBottomNavStyle = style.value as NoOpBottomNavStyle

    fun selectTab(navView: BottomNavigationView, tabId: Int) {
        (tabs.value as BottomNavigationListener).selectTab(navView, tabId)
    }
}
