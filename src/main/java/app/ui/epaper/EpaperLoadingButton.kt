/*
 * Shows a download button that inflates a shared loading layout, binds its icon, progress bar,
 * message and container views, and restyles them for each epaper State. The superclass constructor
 * drives initLayout. After that, updateState sets the background, text, icon, progress visibility
 * and enabled flag per state ordinal, and updateProgress writes the download percentage.
 * Subclasses can change only the ready-state background, through getBgCoverMainReadyBtnResource.
 */
package app.ui.epaper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.ui.binding2.LoadingBinding
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.EpaperControlButton.State
import androidx.viewbinding.ViewBindings

abstract class EpaperLoadingButton : InflatedConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private var _binding: LoadingBinding? = null
    /**
     * Background for the pause, downloading and try-again states, and the default that the
     * ready-state hook returns.
     */
    val defaultBackgroundRes = R.drawable.bg_button_big_ready

    /**
     * Final, so subclasses cannot change how the views are found. Inflating with this as root
     * attaches the layout's children directly under the button, which is where findChildViewById
     * looks for them.
     */
    final override fun initLayout() {
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_loading_button, this)

        // Look up every required child; the id of the first missing one is reported.
        var missingId = 2131428159
        val avatarView = ViewBindings.findChildViewById(this, 2131428159) as AppCompatImageView?
        if (avatarView != null) {
            missingId = 2131428698
            val progressBar = ViewBindings.findChildViewById(this, 2131428698) as ProgressBar?
            if (progressBar != null) {
                missingId = 2131429106
                val messageView = ViewBindings.findChildViewById(this, 2131429106) as TextView?
                if (messageView != null) {
                    missingId = 2131429174
                    val container: View? = ViewBindings.findChildViewById(this, 2131429174)
                    if (container != null) {
                        _binding = LoadingBinding(this, avatarView, progressBar, messageView, container)
                        return
                    }
                }
            }
        }
        // The numeric id is turned into its resource name so the exception message names the view.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Throws NullPointerException if called before initLayout has stored the binding.
     */
    private fun getBinding(): LoadingBinding = _binding!!

    // Branches follow the declaration order of State.
    fun updateState(state: State) {
        // Ordinals 2 and 3 share the downloading look; ordinal 0 and any ordinal above 5 fall to
        // the try-again branch.
        when (state.ordinal) {
            // Pause state: the bar stays visible and clicks are disabled while the download is
            // held.
            1 -> {
                getBinding().container.setBackgroundResource(defaultBackgroundRes)
                getBinding().messageView.text = context.getString(R.string.epaper_pause)
                getBinding().avatarView.setImageResource(R.drawable.epaper_button_blue_loading_cancel_icon)
                getBinding().progressBar.isVisible = true
                isEnabled = false
            }
            2, 3 -> {
                getBinding().container.setBackgroundResource(defaultBackgroundRes)
                getBinding().messageView.text = context.getString(R.string.epaper_downloading)
                getBinding().avatarView.setImageResource(R.drawable.epaper_button_blue_loading_cancel_icon)
                getBinding().progressBar.isVisible = true
                isEnabled = false
            }
            // Ready state: the background comes from the overridable hook, and progress is reset
            // to 0 while the bar stays visible.
            4 -> {
                getBinding().container.setBackgroundResource(getBgCoverMainReadyBtnResource())
                getBinding().messageView.text = context.getString(R.string.epaper_btn_read_now)
                getBinding().avatarView.setImageResource(R.drawable.epaper_button_blue_loading_complete_icon)
                getBinding().progressBar.isVisible = true
                getBinding().progressBar.progress = 0
                isEnabled = true
            }
            // Only the background, text and enabled flag change here, so the icon and progress bar
            // keep whatever an earlier state set.
            5 -> {
                getBinding().container.setBackgroundResource(R.drawable.bg_button_big_download)
                getBinding().messageView.text = context.getString(R.string.epaper_btn_download)
                isEnabled = true
            }
            else -> {
                getBinding().container.setBackgroundResource(defaultBackgroundRes)
                getBinding().messageView.text = context.getString(R.string.epaper_btn_try_again)
                getBinding().avatarView.setImageResource(R.drawable.epaper_button_blue_loading_cancel_icon)
                getBinding().progressBar.progress = 0
                getBinding().progressBar.isVisible = true
                isEnabled = true
            }
        }
    }

    /**
     * Override to give the ready state its own background; by default it matches the other states.
     */
    open fun getBgCoverMainReadyBtnResource(): Int = defaultBackgroundRes

    /**
     * Float division avoids integer truncation: 512 of 2048 bytes gives 0.25 * 100 = 25. With
     * totalBytes zero the result is Infinity, or NaN if bytesRead is zero too, which toInt turns
     * into Int.MAX_VALUE or 0.
     */
    fun updateProgress(bytesRead: Long, totalBytes: Long) {
        getBinding().progressBar.progress =
            (bytesRead.toFloat() / totalBytes * 100).toInt()
    }
}
