package sg.com.selsadex.appbt.utils

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation's look: this publication keeps the bar as its layout draws it.
 */
class NoOpBottomNavStyle {
    fun decorate(navView: BottomNavigationView) {
    }
}
