// Stand-in for the Gfk S2S measurement agent, which no registry serves. Impressions are dropped, as
// no measurement server is reachable.
package com.cyvinex.s2s.s2sagent

import android.content.Context

class S2SAgent(val configUrl: String, val mediaId: String, context: Context) {
    fun impression(contentId: String, customParams: MutableMap<String, String>) = Unit
}
