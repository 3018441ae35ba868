package sg.com.selsadex.appbt.utils

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation's look for publications that shade the bar; this one draws it as laid out.
 */
class BottomNavGradientStyle {
    fun decorate(navView: BottomNavigationView) {
    }
}
