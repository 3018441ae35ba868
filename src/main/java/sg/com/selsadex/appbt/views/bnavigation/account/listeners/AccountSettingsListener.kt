package sg.com.selsadex.appbt.views.bnavigation.account.listeners

import android.content.Context

/**
 * What the settings rows report (settings.SettingsAdapter hands it to every row holder); positions
 * are adapter positions of the rows.
 */
interface AccountSettingsListener {
    /** The switch of the row at [setting] was turned on or off. */
    fun onSettingToggled(setting: Int, enabled: Boolean)

    fun onAutoDownloadChanged(enabled: Boolean)

    /** A row's link was tapped. */
    fun onOpenUrl(context: Context, url: String?)

    /** The row at [position] was tapped. */
    fun onSelectionChanged(position: Int)

    /** The font-scale seek bar of the row at [index] moved to [scale]. */
    fun onFontScaleChanged(scale: Float, index: Int)

    /** The icon or switch text of the row at [pageIndex] was tapped. */
    fun onPageChanged(pageIndex: Int)
}
