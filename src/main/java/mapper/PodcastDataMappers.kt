/*
 * Converts a podcast between the card model and the podcast module's model, and builds the module
 * model from what the stream service reports. The two card conversions copy every field by name
 * and differ only in podcastType, which the card holds as a raw value and the module as a
 * PodcastType.
 */
package mapper

import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.podcast.play.PubPodcastInfo
import sg.com.selsadex.platformdata.models.cards.PodcastData as CardPodcastData
import sg.com.selsadex.podcast.data.model.PodcastType
import podcast.PodcastData

/**
 * The podcast as the screens and cards hold it (platformdata's PodcastData) and as the podcast
 * module stores and plays it (podcast.PodcastData), field by field.
 */
fun CardPodcastData.toPodcastUiModel(): PodcastData = PodcastData(
    podcastId = podcastId,
    header = header,
    title = title,
    description = description,
    posterImage = posterImage,
    url = url,
    filePath = filePath,
    shareUrl = shareUrl,
    durationSeconds = durationSeconds,
    episode = episode,
    publicationTime = publicationTime,
    updatedTime = updatedTime,
    isQueued = isQueued,
    isDownloaded = isDownloaded,
    isRecentPlay = isRecentPlay,
    podcastType = PodcastType.fromValue(podcastType),
    isFirst = isFirst,
    isLast = isLast,
    position = position,
    programName = programName
)

/**
 * The reverse of toPodcastUiModel: podcastType turns back into its raw value, and all other fields
 * copy unchanged.
 */
fun PodcastData.toCardPodcastData(): CardPodcastData = CardPodcastData(
    podcastId = podcastId,
    header = header,
    title = title,
    description = description,
    posterImage = posterImage,
    url = url,
    filePath = filePath,
    shareUrl = shareUrl,
    durationSeconds = durationSeconds,
    episode = episode,
    publicationTime = publicationTime,
    updatedTime = updatedTime,
    isQueued = isQueued,
    isDownloaded = isDownloaded,
    isRecentPlay = isRecentPlay,
    podcastType = podcastType.value,
    isFirst = isFirst,
    isLast = isLast,
    position = position,
    programName = programName
)

/**
 * The podcast that the stream service reports (the PubPodcastInfo the app sent it, which carries
 * every field); a bare PodcastInfo gives its common fields, milliseconds back to seconds.
 */
fun PodcastInfo.toPodcastData(): PodcastData {
    // Only a PubPodcastInfo carries the header, share URL, times, flags, type, position and
    // programme name; for any other PodcastInfo the cast yields null, and those fields fall back
    // to empty, false or 0.
    val info = this as? PubPodcastInfo
    // Integer division truncates the duration, so 90999 ms becomes 90 seconds; the common fields
    // are renamed, such as identifier to podcastId and seriesName to episode.
    return PodcastData(
        podcastId = identifier,
        header = info?.header.orEmpty(),
        title = title,
        description = subtitle,
        posterImage = imgUrl,
        url = audioUrl,
        filePath = audioFilepath,
        shareUrl = info?.shareUrl.orEmpty(),
        durationSeconds = (durationMillis / 1000).toInt(),
        episode = seriesName,
        publicationTime = info?.publicationTime.orEmpty(),
        updatedTime = info?.updatedTime.orEmpty(),
        isQueued = info?.isQueued ?: false,
        isDownloaded = info?.isDownloaded ?: false,
        isRecentPlay = info?.isRecentPlay ?: false,
        podcastType = PodcastType.fromValue(info?.podcastType.orEmpty()),
        isFirst = info?.isFirst ?: false,
        isLast = info?.isLast ?: false,
        position = info?.position ?: 0,
        programName = info?.programName.orEmpty()
    )
}
