/*
 * Empty interface declaring no methods; it adds no behaviour by itself.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;

public interface TimerCallbacks {
}
