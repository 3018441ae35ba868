/*
 * Gives AccountSettingsListener implementers empty bodies for setting, download, URL, selection,
 * font and page callbacks, so a subclass overrides only what it needs.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import android.content.Context

/**
 * No-op base implementation of [AccountSettingsListener].
 */
public abstract class SettingsListenerAdapter : AccountSettingsListener {

    override fun onSettingToggled(setting: Int, enabled: Boolean) {}

    override fun onAutoDownloadChanged(enabled: Boolean) {}

    /**
     * A null url is accepted and ignored here.
     */
    override fun onOpenUrl(context: Context, url: String?) {}

    override fun onSelectionChanged(position: Int) {}

    override fun onFontScaleChanged(scale: Float, index: Int) {}

    override fun onPageChanged(pageIndex: Int) {}
}
