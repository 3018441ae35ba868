/*
 * Maps stored string values back to enum constants. A card size is found by linear search over its
 * values and is null when nothing matches. A podcast type goes through a fixed set of cases and
 * falls back to DEFAULT, so it is never null.
 */
package helpers

import sg.com.selsadex.platformdata.enums.cards.RemoteCardSizes
import sg.com.selsadex.podcast.data.model.PodcastType

class DataHelper(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun remoteCardSizeFromValue(value: String): RemoteCardSizes? {
            return RemoteCardSizes.values().find { it.value == value }
        }
        @JvmStatic
        fun podcastTypeFromValue(value: String): PodcastType {
            return when (value) {
                PodcastType.QUEUED.value -> PodcastType.QUEUED
                PodcastType.DOWNLOADED.value -> PodcastType.DOWNLOADED
                PodcastType.RECENT_PLAY.value -> PodcastType.RECENT_PLAY
                PodcastType.TTS.value -> PodcastType.TTS
                else -> {
                    return PodcastType.DEFAULT
                }
            }
        }
    }
}
