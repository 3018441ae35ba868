package adevents

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

/**
 * Told when the reader taps a part (asset) of a native custom-template ad.
 */
fun interface AdCallback {
    fun onAssetClick(ad: NativeCustomTemplateAd, assetName: String)
}
