// Stand-in for the Lotame audience SDK, which no registry serves. Behaviours are collected and
// dropped on send, as no Lotame server is reachable; no audience profile is ever known.
package com.lotame.android

import android.content.Context
import java.util.concurrent.TimeUnit

class CrowdControl(context: Context) {
    private val behaviours = mutableListOf<Pair<String, String>>()

    val isInitialized: Boolean = true

    fun add(type: String, value: String) {
        behaviours += type to value
    }

    fun bcpAsync() {
        behaviours.clear()
    }

    /** The audience profile as JSON; null, since no server answers. */
    fun getAudienceJSON(unit: TimeUnit): String? = null
}
