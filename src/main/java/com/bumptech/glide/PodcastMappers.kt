/*
 * Converts between stored PodcastItem rows, whose flags are Int values, and PodcastData objects
 * with Boolean flags, in both directions and for whole lists. podcastItemToData turns each flag
 * into a Boolean, and podcastDataToItem writes the Booleans back as 1 or 0. So a stored flag of 1
 * or 0 survives a round trip, while any other stored value comes back as 0. toPodcastDataList
 * applies podcastItemToData to each item in order. The mappers keep no state.
 */
package com.bumptech.glide

import app.podcast.PodcastItem
import podcast.PodcastData

/**
 * Maps the podcasts stored in the podcast database (PodcastItem) to the app's podcast data and back
 * (moved out of AppHelpers, which holds library internals too).
 */
class PodcastMappers {
    companion object {
        @JvmStatic
        fun podcastItemToData(podcastItem: PodcastItem): PodcastData {
            // Only exactly 1 counts as true; 0, 2 or -1 all give false.
            val isQueued = podcastItem.isQueued == 1
            val isDownloaded = podcastItem.isDownloaded == 1
            val isRecentPlay = podcastItem.isRecentPlay == 1
            val isFirst = podcastItem.isFirst == 1
            val isLast = podcastItem.isLast == 1

            // The first fifteen arguments are positional and must follow PodcastData's constructor
            // order; the last four are named.
            return PodcastData(
                podcastItem.podcastId,
                podcastItem.header,
                podcastItem.title,
                podcastItem.description,
                podcastItem.posterImage,
                podcastItem.url,
                podcastItem.filePath,
                podcastItem.shareUrl,
                podcastItem.duration,
                podcastItem.episode,
                podcastItem.publicationTime,
                podcastItem.updatedTime,
                isQueued,
                isDownloaded,
                isRecentPlay,
                isFirst = isFirst,
                isLast = isLast,
                position = podcastItem.position,
                programName = podcastItem.programName
            )
        }

        @JvmStatic
        fun toPodcastDataList(list: List<PodcastItem>): ArrayList<PodcastData> {
            // Each call builds a new ArrayList in input order, so callers may change it without
            // touching the input list; an empty input gives an empty list.
            val result = ArrayList<PodcastData>()
            for (item in list) {
                result.add(podcastItemToData(item))
            }
            return result
        }

        @JvmStatic
        fun podcastDataToItem(podcastData: PodcastData): PodcastItem {
            // Booleans are stored back as 1 or 0, which podcastItemToData reads as true and false
            // again.
            val isQueued: Int = if (podcastData.isQueued) 1 else 0
            val isDownloaded: Int = if (podcastData.isDownloaded) 1 else 0
            val isRecentPlay: Int = if (podcastData.isRecentPlay) 1 else 0
            val filePath = podcastData.filePath
            val podcastId = podcastData.podcastId
            val header = podcastData.header
            val title = podcastData.title
            val description = podcastData.description
            val posterImage = podcastData.posterImage
            val url = podcastData.url
            val shareUrl = podcastData.shareUrl
            val durationSeconds: Int = podcastData.durationSeconds
            val publicationTime = podcastData.publicationTime
            val updatedTime = podcastData.updatedTime
            val createdDate: Long = podcastData.createdDate
            val isFirst: Int = if (podcastData.isFirst) 1 else 0
            val isLast: Int = if (podcastData.isLast) 1 else 0
            val position: Int = podcastData.position
            val programName = podcastData.programName
            // PodcastItem's constructor order differs from PodcastData's: shareUrl comes before
            // the duration, and filePath comes after the three flags. Swapping two String
            // arguments here would still compile.
            return PodcastItem(
                podcastId,
                header,
                title,
                description,
                posterImage,
                url,
                shareUrl,
                durationSeconds,
                podcastData.episode,
                publicationTime,
                updatedTime,
                createdDate,
                isQueued,
                isDownloaded,
                isRecentPlay,
                filePath,
                isFirst,
                isLast,
                position,
                programName
            )
        }
    }
}
