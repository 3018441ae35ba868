package ads.template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/**
 * One native custom-template ad slot of a screen: the ad unit and template it asks for, the view
 * that shows it, the request (its custom targeting is kept between requests) and loader being
 * built, and the loaded ad until the screen destroys it.
 */
open class NativeTemplateAdHolder(val context: Context) {
    var adUnitId: String = ""
    var adTemplateId: String = ""
    var adView: View? = null
    var requestBuilder: AdManagerAdRequest.Builder? = null
    lateinit var adLoadBuilder: AdLoader.Builder
    var templateAd: NativeCustomTemplateAd? = null
    var adContainer: ViewGroup? = null
}
