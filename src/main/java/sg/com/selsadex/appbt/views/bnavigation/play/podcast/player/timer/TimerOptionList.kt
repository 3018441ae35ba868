/*
 * Timer selection that carries an untyped list of option items.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

class TimerOptionList(
    val items: List<*>,
) : TimerSelection()
