/*
 * Shows sample text in a WebView next to a switch and a seek bar, and reports both controls to the
 * settings listener. bind fills the switch from the item, then builds an HTML page with Jsoup and
 * loads it. It then replays the switch and seek bar callbacks so that the view state and the
 * listener both match the item. The seek bar position is used as an index into
 * SupportedVersions.supportedVersions to pick the WebView text zoom.
 */
package app.account.viewholders

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.ui.binding.CardLayoutBinding
import app.ui.model.SettingItem
import kotlin.math.roundToInt
import sg.com.selsadex.appbt.R
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import sg.com.selsadex.appbt.utils.SupportedVersions
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

class WebPreviewViewHolder(
    val binding: CardLayoutBinding,
    val listener: AccountSettingsListener?
) : CardViewHolder(binding.root as LinearLayout), CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The listeners are attached once, before any bind, so later programmatic changes to either
     * control also reach this holder.
     */
    init {
        (binding.footerView as SwitchCompat).setOnCheckedChangeListener(this)
        (binding.imageView as AppCompatSeekBar).setOnSeekBarChangeListener(this)
    }

    override fun bind(item: SettingItem) = binding.run {
        (footerView as SwitchCompat).isChecked = item.isChecked
        // This is called directly because setting isChecked fires the listener only when the value
        // changes. The direct call updates visibility and notifies the listener even when the
        // state is unchanged.
        onCheckedChanged(footerView, item.isChecked)
        val context = (root as LinearLayout).context
        val content = context.resources.getString(R.string.app_settings_preview_text)
        val css = "file:///android_asset" + "/css/style.css"
        val styleSheet = "<link rel=\"stylesheet\" type=\"text/css\" href=\"${css}\"/>"
        val color = ContextCompat.getColor(context, R.color.blue_04)
        // Each colour channel is written as two hex digits. For example, red 10 becomes "0a",
        // which gives a six-digit CSS colour.
        val colorHex = arrayOf(
            Integer.toHexString(Color.red(color)).padStart(2, '0'),
            Integer.toHexString(Color.green(color)).padStart(2, '0'),
            Integer.toHexString(Color.blue(color)).padStart(2, '0')).joinToString("")
        val style = "<style type=\"text/css\">body{color: #$colorHex;}"
        val body = "<body><meta name=\"viewport\" content=\" width=device-width, " +
                "initial-scale=1.0\"><p>$content</p></body>"
        // Jsoup wraps the fragment in a full document, so head() exists to receive the stylesheet
        // link and the colour style.
        val contentDocument: Document = Jsoup.parse(body)
        contentDocument.head().append(styleSheet)
        contentDocument.head().append(style)
        val contentWebView: WebView = badgeView as WebView
        contentWebView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        contentWebView.loadDataWithBaseURL(null, contentDocument.toString(),
            "text/html; charset=utf-8", "base64", null)
        contentWebView.setInitialScale(1)
        contentWebView.settings.useWideViewPort = true
        // The stored progress is rounded to a whole step (for example, 2.6 becomes 3). It is then
        // passed through onProgressChanged, which sets the bar, the zoom and the listener.
        onProgressChanged(imageView as AppCompatSeekBar, item.progress.roundToInt(), false)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = binding.run {
        listener?.onSettingToggled(layoutPosition, isChecked)
        // Turning the switch on hides both layouts, and turning it off shows them again. The
        // listener is notified first in both cases.
        if (isChecked) {
            (titleView as LinearLayout).visibility = View.GONE
            (subtitleView as LinearLayout).visibility = View.GONE
        } else {
            (titleView as LinearLayout).visibility = View.VISIBLE
            (subtitleView as LinearLayout).visibility = View.VISIBLE
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        binding.run {
            val seekBarView: SeekBar = imageView as AppCompatSeekBar
            seekBarView.progress = progress
            // The seek bar position selects the text zoom of the preview
            (badgeView as WebView).settings.textZoom = SupportedVersions.supportedVersions[progress] as Int
            // The step index itself is reported as the value, not a scale factor. For example,
            // step 3 is sent as 3.0.
            listener?.onFontScaleChanged(progress.toFloat(), layoutPosition)
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
