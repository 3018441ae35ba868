package ads

import ads.template.NativeTemplateAdHolder
import android.view.View
import com.google.android.gms.ads.AdListener

/**
 * Follows the load of a native template ad: when no ad comes (no fill or an error), the slot's
 * view is hidden so that the page shows no empty ad space.
 */
class TemplateAdListener(private val holder: NativeTemplateAdHolder, val kind: Int) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        holder.adView?.visibility = View.GONE
    }
}
