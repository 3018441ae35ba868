package com.valtalia.enews.reader

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

class FullScreenToggleButton constructor(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs, 0) {

    private var hideTask: Runnable? = null
    /**
     * Three seconds.
     */
    private val autoDisappearDelay: Long = 3000
    var autoDisappearEnabled: Boolean = false
        set(enabled) {
            // Must be set first: `setAutoDisappearDelayInternal` only schedules when
            // `autoDisappearEnabled` is true.
            field = enabled

            if (enabled) {
                setAutoDisappearDelayInternal(autoDisappearDelay)
            } else {
                if (hideTask != null) { // Cancel previously scheduled hide task
                    this.removeCallbacks(hideTask)
                }
            }
        }

    /**
     * At most one hide task is pending; any earlier one is cancelled before posting.
     */
    private fun setAutoDisappearDelayInternal(delayMilliseconds: Long) {
        // Cancel previously scheduled hide task
        if (hideTask != null) {
            this.removeCallbacks(hideTask)
        }
        if (autoDisappearEnabled == true) {
            hideTask = Runnable { this.visibility = View.GONE }
            this.postDelayed(hideTask, delayMilliseconds)
        }
    }

    /**
     * Shows the button and re-schedules auto-disappearance. Also turns autodisappearance
     * on or off.
     *
     * @param autodisappear Whether the button should automatically disappear
     */
    fun showTemporarily(autodisappear: Boolean) {
        this.visibility = View.VISIBLE
        // Passing false cancels any pending hide, leaving the button visible until changed.
        autoDisappearEnabled = autodisappear
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops the pending hide so it cannot run after detach.
        if (hideTask != null) {
            this.removeCallbacks(hideTask)
        }
    }

    init {
        // Touching keeps the button visible; releasing re-schedules the hide task
        this.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (autoDisappearEnabled) {
                        setAutoDisappearDelayInternal(autoDisappearDelay)
                    }
                }
                // Holding the button cancels the hide; it is rescheduled on release.
                MotionEvent.ACTION_DOWN -> {
                    if (hideTask != null) {
                        removeCallbacks(hideTask) // remove an existing one
                    }
                }
            }
            // Returning false keeps normal click handling.
            false
        }
    }
}
