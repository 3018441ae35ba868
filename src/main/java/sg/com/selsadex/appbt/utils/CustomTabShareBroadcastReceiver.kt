/*
 * Responds to the share action broadcast from a custom tab by opening the system share sheet for
 * the page URL and then recording the share as an analytics click. Both steps depend on the intent
 * carrying a data URL.
 */
package sg.com.selsadex.appbt.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory

/**
 * Receiver to handle the share button tapped on the chrome custom tabs.
 */
class CustomTabShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved lazily through Koin on first use inside onReceive.
     */
    private val viewModel by inject<AnalyticsTrackingBase>()

    override fun onReceive(context: Context, intent: Intent) {
        val url = intent.getDataString()
        // An intent with no data string is ignored, so nothing is shared and nothing is tracked.
        if (url != null) {
            //Share using native share
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
            sharingIntent.type = "text/plain"

            val shareChooser = Intent.createChooser(sharingIntent, null)
            // NEW_TASK is needed because a receiver's context is not an Activity.
            shareChooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(shareChooser)

            val dataFactory = viewModel.analyticsDataFactory
            val data = dataFactory.createData()
            data.setClickCategory(ClickCategory.IN_APP_BROWSER)
            data.clickAction = ClickAction.SHARE
            data.targetUrl = url
            // The URL is appended directly to the factory's path, with no separator added here.
            data.navigationPath = dataFactory.navigationPath() + url
            viewModel.trackCustomAction(data)
        }
    }
}
