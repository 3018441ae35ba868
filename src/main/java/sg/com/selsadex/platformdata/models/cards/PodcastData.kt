/*
 * Holds one podcast episode's content, file location and playback or list flags as a mutable
 * record whose fields default to empty, zero or false.
 */
package sg.com.selsadex.platformdata.models.cards

data class PodcastData(
    var podcastId:String="",
    var header:String="",
    var title:String="",
    var description:String="",
    var posterImage:String="",
    var url:String="",
    var filePath:String="",
    var shareUrl:String="",
    var durationSeconds:Int=0,
    var episode:String="",
    var publicationTime:String="",
    var updatedTime:String="",
    var isQueued:Boolean=false,
    var isDownloaded:Boolean=false,
    var isRecentPlay:Boolean=false,
    var isPlaying:Boolean=false,
    var podcastType:String="",
    var ttsContent:String="",
    var isFirst:Boolean=false,
    var isLast:Boolean=false,
    var position:Int=0,
    var isExpand:Boolean=false,
    var programName:String="",
) {
    /**
     * Equality and hash use podcastId alone, so records differing only in flags count as the same
     * entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PodcastData) podcastId == other.podcastId else false
    }

    override fun hashCode(): Int {
        return podcastId.hashCode()
    }

}
