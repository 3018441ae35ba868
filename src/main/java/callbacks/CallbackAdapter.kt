package callbacks

import ads.template.NativeTemplateAdHolder
import android.view.View
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/** Keeps a loaded native template ad in its slot and shows the slot (kind 5, the article page's). */
class CallbackAdapter(private val holder: NativeTemplateAdHolder, val kind: Int) : NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener {
    override fun onCustomTemplateAdLoaded(ad: NativeCustomTemplateAd) {
        holder.templateAd = ad
        holder.adView?.visibility = View.VISIBLE
    }
}
