package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdLoader

/**
 * Stand-in for the Ad Manager request load of the native ad loader (the served ads SDK predates
 * the Ad Manager request, whose API no registry serves): like the rest of the ad SDK stand-in, it
 * fills no ad, so the loader's listeners are not called.
 */
fun AdLoader.loadAd(request: AdManagerAdRequest) {
}
