/*
 * Holds an integer role and an untyped target, and every method reads the target as the object it
 * needs. Constructors either set both values, or fix the role from the argument's class (7 for a
 * BaseFragment, 11 for a WebViewFragment), or create an empty map as the target. handleBackPress
 * either tracks an in-app-purchase close event and finishes a product list screen, or forwards
 * back to a fragment's activity. readPreference reads the target as SharedPreferences, and
 * handleJwtError reads it as a LoginManager.
 */
package app.data

import android.content.SharedPreferences
import callbacks.DownloadListener
import app.prefs.PreferenceValue
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.inapppurchase.productslist.view.ProductListActivity
import sg.com.selsadex.appbt.views.webView.WebViewFragment
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.UnauthorizedException

/**
 * `type` picks the role, and each method casts `target` to the class that role needs. A method
 * whose role doesn't match the stored target throws ClassCastException.
 * (Its roles that nothing in the tree creates, over absent or library-internal classes, are in
 * AppListenerLibraryRoles.kt, out of the build.)
 */
class AppListener {
    val type: Int
    var target: Any? = null

    /**
     * The flag is not read and target stays null, so readPreference then yields a null value,
     * while the casting branches of the other methods throw.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(fragment: BaseFragment) {
        type = 7
        target = fragment
    }

    constructor(fragment: WebViewFragment) {
        type = 11
        target = fragment
    }

    constructor(type: Int) {
        this.type = type
        // Type 9 gets a HashMap and any other type gets an insertion-ordered LinkedHashMap; both
        // start empty.
        target = if (type != 9) LinkedHashMap<Any, Any>() else HashMap<Any, Any>()
    }

    /**
     * Type 9: the download listeners of the download manager, by tag.
     */
    @Suppress("UNCHECKED_CAST")
    fun listeners(): Map<String, DownloadListener> = target as Map<String, DownloadListener>

    fun handleBackPress() {
        when (type) {
            // Tracks the close click before leaving the product list.
            5 -> {
                val productListActivity = target as ProductListActivity
                val manager = productListActivity.viewModel.analyticManager
                val analytics = manager.analyticHelper
                val setup = analytics.baseAnalyticsData()
                setup.pageName = "skyscraper"
                setup.contentType = manager.contentType
                setup.contentCategory = manager.contentCategory
                setup.setClickCategory(ClickCategory.IAP_CLOSE)
                setup.clickAction = ClickAction.CLICK
                setup.clickLabels = analytics.nonEmptyLevels() + "skyscraper"
                val siteNameBlank = analytics.level2SiteName.isBlank()
                val screenName = manager.screenName
                // The screen name fills in the site name only when the helper's own level2SiteName
                // is blank.
                if (siteNameBlank) {
                    setup.level2SiteName = screenName
                }
                // With no levels, the screen name becomes the only screen name and the first of
                // the two content levels, ahead of "skyscraper".
                if (analytics.nonEmptyLevels().isEmpty()) {
                    setup.screenNames = listOf(screenName)
                    setup.setContentLevels(listOf(screenName, "skyscraper"))
                }
                // The A/B variant is applied to the event data before the event is tracked, and
                // the activity is finished only after tracking.
                AnalyticManager.applyAbVariant(manager, setup)
                manager.trackCustomAction(setup)
                productListActivity.finish()
            }
            else -> {
                (target as BaseFragment).activity?.onBackPressed()
            }
        }
    }

    fun readPreference(key: String): PreferenceValue {
        // A null target or a missing key yields a PreferenceValue whose value is null.
        val stored = (target as SharedPreferences?)?.getString(key, null)
        return PreferenceValue().apply { value = stored }
    }

    fun handleJwtError(error: Throwable) {
        // Only an UnauthorizedException carried as the cause logs the user out; a direct one, like
        // any other error, is only printed.
        if (error.cause is UnauthorizedException) {
            (target as LoginManager).logoutUser()
        } else {
            println("Jwt validation: ${error.message}")
        }
    }

}
