package com.welredor.queryengine

import kotlinx.serialization.json.JsonBuilder

// Configures the builder used for the WelredorJson json instance.
internal class WelredorJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(options: JsonBuilder) {
        options.ignoreUnknownKeys = true
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = WelredorJsonConfig()
    }
}
