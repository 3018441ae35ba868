/*
 * Routes a click by launchType. A launchType of 0 opens the privacy URL from the current settings
 * and 1 opens the terms URL. A launchType of 2 starts feedback on the dialog fragment, and 3 or
 * any other value does nothing.
 */
package app.subscription

import android.view.View
import com.valtalia.enews.settings.CCISettingsManager

class LegalLinkClickListener(private val linkType: SubscriptionDialogFragment, private val launchType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (launchType) {
            0 -> {
                val privacyPolicyUrl: String = CCISettingsManager.getSettings().privacyUrl
                linkType.openUrl(privacyPolicyUrl)
            }
            1 -> {
                val termsOfServiceUrl: String = CCISettingsManager.getSettings().termsAndConditionsUrl
                linkType.openUrl(termsOfServiceUrl)
            }
            2 -> linkType.sendFeedback()
            3 -> {}
            else -> {}
        }
    }
}
