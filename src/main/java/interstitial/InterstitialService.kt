package interstitial

/** An extension point for interstitial pages that an outside library may implement. */
interface InterstitialService
