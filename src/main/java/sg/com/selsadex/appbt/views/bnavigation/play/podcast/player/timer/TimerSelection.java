/*
 * Abstract base with no members; TimerValue extends it to carry a duration.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer;

public abstract class TimerSelection {
}
