/*
 * Maps a stored font scale onto a seven-step seek bar (max 6) and reports each position back to
 * the listener as a scale.
 */
package app.account.viewholders

import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import cover.CoverLoadingBinding
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

class FontScaleViewHolder(
    val binding: CoverLoadingBinding,
    val listener: AccountSettingsListener?
) : CardViewHolder(binding.root as LinearLayout), SeekBar.OnSeekBarChangeListener {

    /**
     * The listener is registered once per holder, so it is reused when the holder is rebound to
     * another item.
     */
    init { (binding.seekBar as AppCompatSeekBar).setOnSeekBarChangeListener(this) }

    // Each seek bar step is 0.25 of font scale, from 0.5 up to 2.0
    override fun bind(item: SettingItem) = binding.run {
        (seekBar as AppCompatSeekBar).max = 6
        (seekBar as AppCompatSeekBar).progress = ((item.progress.coerceIn(0.5F, 2F) - 0.5F) / 0.25F).toInt()
    }

    /**
     * Reverses the mapping in bind. For example, scale 1.3 is bound as (1.3 - 0.5) / 0.25 = 3.2,
     * which truncates to step 3, and step 3 is reported as 1.25. fromUser is not checked, so a
     * progress change made by bind is reported too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        listener?.onFontScaleChanged(progress * 0.25F + 0.5F, layoutPosition)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    override fun onStopTrackingTouch(seekBar: SeekBar?) { }
}
