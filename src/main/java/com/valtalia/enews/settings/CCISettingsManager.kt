package com.valtalia.enews.settings

import app.config2.AppConfig
import app.storage.AndroidResourceManager

/**
 * The replica reader's settings: the app's [AppConfig], read from the resources and the default
 * preferences once, on first use.
 */
object CCISettingsManager {

    val config: AppConfig by lazy {
        AppConfig(checkNotNull(AndroidResourceManager.getInstance().contextRef.get()))
    }

    fun getSettings(): AppConfig = config

    fun settings(): AppConfig = config
}
