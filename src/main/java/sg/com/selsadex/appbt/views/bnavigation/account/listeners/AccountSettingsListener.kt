package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import android.content.Context

/**
 * What the settings rows report (the rows of settings.SettingsAdapter); SettingsListenerAdapter
 * implements every callback as a no-op.
 */
interface AccountSettingsListener {
    fun onSettingToggled(setting: Int, enabled: Boolean)

    fun onAutoDownloadChanged(enabled: Boolean)

    fun onOpenUrl(context: Context, url: String?)

    fun onSelectionChanged(position: Int)

    fun onFontScaleChanged(scale: Float, index: Int)

    fun onPageChanged(pageIndex: Int)
}
