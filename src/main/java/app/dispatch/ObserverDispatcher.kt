package app.dispatch

import androidx.lifecycle.Observer
import events.UiEvent
import app.ui.model.SettingItem
import settings.SettingsAdapter
import sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings.TextToSpeechSettingsState
import sg.com.selsadex.appbt.views.bnavigation.home.HomeEventListener
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerController
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerData
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerOptionList
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerValue
import sg.com.selsadex.appbt.views.details.ArticleContentListener
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * Hands each value that a LiveData delivers to [target], through the callback that fits the value
 * and the target: a podcast player event to a [PodcastEventListener], a screen event to a
 * [HomeEventListener], a list of articles to an [ArticleContentListener], the sleep timer's options
 * and its set time to the timer dialog's [TimerController] (rows, selected row); a target that is itself
 * an [Observer] (the settings list) gets every value. [host] is the screen
 * that observes, for targets that need it. Other values are not the target's to handle.
 */
class ObserverDispatcher(private val target: Any, private val host: Any? = null) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when {
            value is PodcastAction && target is PodcastEventListener -> target.onPodcastPlayerStateChanged(value)
            value is UiEvent && target is HomeEventListener -> target.onEvent(value)
            value is List<*> && target is ArticleContentListener -> target.onArticlesChanged(value as List<ArticleInfo>)
            value is List<*> && target is TextToSpeechSettingsState ->
                (target.ttsSettings.recyclerView.adapter as SettingsAdapter).replaceItems(value as List<SettingItem>)
            value is TimerOptionList && target is TimerController ->
                target.adapter.run { items.clear(); items.addAll(value.items as List<TimerData>); notifyDataSetChanged() }
            value is TimerValue && target is TimerController -> target.selectByMillis(value.millis)
            target is Observer<*> -> (target as Observer<Any>).onChanged(value)
        }
    }
}
