package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import app.timer.TimerObserver

/**
 * Hears the taps on the sleep timer rows of [controller]'s list: the tapped option goes to
 * [selectionObserver], which sets the timer.
 */
class TimerItemListener(val controller: TimerController) {
    var selectionObserver: TimerObserver? = null

    /** The screen that opened the timer dialog. */
    var callbacks: TimerCallbacks? = null

    fun onTimerSelected(timer: TimerData) {
        selectionObserver?.onChanged(timer)
    }
}
