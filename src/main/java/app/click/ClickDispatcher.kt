/*
 * Turns a view click into an action on a stored target, chosen by the integer type. Types 0 to 6
 * cast the target to one of seven page-view activity classes and dismiss its unpin toast. Type 7
 * asks an AppListener to handle back. Any other type reads the target as an AppListener holding a
 * WebViewFragment and presses back on that fragment's activity. The target must be set before the
 * first click, either through the secondary constructor or through the public field.
 */
package app.click

import android.view.View
import app.pageview.PageViewActivity
import app.data.AppListener
import com.valtalia.enews.activities.npageview.NewCCIBothOrientationsPageViewActivity_
import com.valtalia.enews.activities.npageview.NewCCILandscapePageViewActivity_
import com.valtalia.enews.activities.npageview.NewCCIPortraitPageViewActivity_
import com.valtalia.enews.activities.npageview.NewLightCCIBothOrientationsPageViewActivity_
import com.valtalia.enews.activities.pageview.digital.BothOrientationsPageViewActivity_
import com.valtalia.enews.activities.pageview.digital.LandscapePageViewActivity_
import com.valtalia.enews.activities.pageview.digital.PortraitPageViewActivity_
import sg.com.selsadex.appbt.views.webView.WebViewFragment

// `type` selects what `target` is and what a click does with it.
class ClickDispatcher(val type: Int) : View.OnClickListener {
    var target: Any? = null

    constructor(target: PageViewActivity, type: Int) : this(type) {
        this.target = target
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> (target as NewCCIBothOrientationsPageViewActivity_).dismissUnpinToast()
            1 -> (target as NewCCILandscapePageViewActivity_).dismissUnpinToast()
            2 -> (target as NewCCIPortraitPageViewActivity_).dismissUnpinToast()
            3 -> (target as NewLightCCIBothOrientationsPageViewActivity_).dismissUnpinToast()
            4 -> (target as BothOrientationsPageViewActivity_).dismissUnpinToast()
            5 -> (target as LandscapePageViewActivity_).dismissUnpinToast()
            6 -> (target as PortraitPageViewActivity_).dismissUnpinToast()
            // A null target makes type 7 and higher do nothing, while types 0 to 6 throw on a null
            // or mismatched target.
            7 -> (target as AppListener?)?.handleBackPress()
            else -> {
                val host = target as AppListener?
                if (host != null) {
                    (host.target as WebViewFragment).activity?.onBackPressed()
                }
            }
        }
    }
}
