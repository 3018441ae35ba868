/*
 * Reads the swipe-tooltip flag from shared preferences, giving false when the key is unset.
 */
package sg.com.selsadex.appbt.views.details.usecases

import android.content.SharedPreferences

class SwipeTooltipStore(val preferences: SharedPreferences) {
    fun shouldShowTooltip(): Boolean {
        return preferences.getBoolean("article_swipe_tooltip", false)
    }
}
