/*
 * Empty abstract type; BooleanCallbackInvoker's second constructor accepts an instance of it.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player;

public abstract class PlayerBase {
}
