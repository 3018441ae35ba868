package com.welredor.queryengine

import H6.e_2

// Configures the builder used for the PJson json instance.
internal class WelredorJsonConfig : (e_2) -> Unit {

    override fun invoke(options: e_2) {
        options.c = true
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = WelredorJsonConfig()
    }
}
