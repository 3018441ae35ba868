/*
 * Wraps CardCallbacks as a three-argument Compose lambda, with p2 as the Composer and p3 as the
 * changed bitmask; kind 0 renders ads and any other kind renders web banners.
 */
package app.cards

import androidx.compose.runtime.Composer
import app.card.CardCallbacks
import app.content.AdsData
import app.content.WebBannerData2

private class CardContentFunction(private val cardListener: CardCallbacks, private val kind : Int) : (Any?, Any?, Any?) -> Unit {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		when(kind) {
			0 -> cardListener.renderCard(p1 as AdsData, p2 as Composer?, (p3 as Number).toInt() and 0x0000000e)
			else -> {
				val webBannerData = p1 as WebBannerData2
				val composer = p2 as Composer
				var changed = (p3 as Number).toInt()
				// When neither of the parameter's change bits is set, the composer is asked
				// whether webBannerData changed, and 4 is recorded if it did or 2 if not.
				if ((changed and 0x00000006) == 0x00000000) {
					changed = changed or (if (composer.changed(webBannerData)) 0x00000004 else 0x00000002)
				}
				// Skip rendering when the input is unchanged and the composer allows skipping
				if ((changed and 0x00000013) == 0x00000012 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					cardListener.renderItem(webBannerData, composer, changed and 0x0000000e)
				}
			}
		}
	}
}
