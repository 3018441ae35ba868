/*
 * Starts WebViewActivity from any Context with the page's URL and, when present, its title and
 * analytics info.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import sg.com.selsadex.appbt.views.webView.WebViewActivity

/** Opens the in-app web page (WebViewActivity reads these extras: url, title, analytics info). */
object WebViewLauncher {
    fun open(context: Context, url: String, title: String?, analyticInfo: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("KEY_DEEPLINK_URL", url)
        // A null title or analytics info leaves that extra absent rather than storing null.
        title?.let { intent.putExtra("KEY_DEEPLINK_TITLE", it) }
        analyticInfo?.let { intent.putExtra("KEY_ANALYTIC_INFO", it) }
        // A non-Activity context has no task to launch into, so NEW_TASK is required there.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
