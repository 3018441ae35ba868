package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.app.AlertDialog
import android.content.Context
import sg.com.selsadex.appbt.R

/**
 * What the cover screen's taps act on: its [viewModel], with the screen's [context]; the sheet's
 * settings entry shows [settingsDialog].
 */
class CoverActions(val context: Context, val viewModel: EpaperCoverViewModel) {
    val settingsDialog: Lazy<AlertDialog> = lazy {
        AlertDialog.Builder(context)
            .setTitle(R.string.app_settings_title)
            .setMessage(R.string.caption_downloaded_epaper)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
