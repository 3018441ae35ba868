// Stand-in for the Outbrain recommendations SDK, which no registry serves: registration keeps the
// partner key (an empty key is refused as the SDK does); no recommendation server is reachable.
package com.outbrain.OBSDK

import android.content.Context

object Outbrain {
    var partnerKey: String? = null
        private set

    @JvmStatic
    @Throws(OutbrainException::class)
    fun register(context: Context, partnerKey: String) {
        if (partnerKey.isBlank()) throw OutbrainException("Outbrain partner key is empty")
        this.partnerKey = partnerKey
    }
}
