/*
 * Selection subtype carrying one duration in milliseconds, fixed at construction.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;

public final class TimerValue extends TimerSelection {
    public final long millis;

    public TimerValue(long millis) {
        this.millis = millis;
    }
}
