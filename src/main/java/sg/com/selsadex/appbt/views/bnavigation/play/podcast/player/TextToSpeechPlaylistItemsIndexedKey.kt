package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import kotlin.jvm.internal.Lambda
import sg.com.selsadex.platformdata.models.cards.PodcastData

class TextToSpeechPlaylistItemsIndexedKey(
    private val items: List<PodcastData>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item gets the default (null) content type.
        items[index]
        return null
    }

}
