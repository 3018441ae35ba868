/*
 * Releases the playback manager whenever a PLAYING status is collected and ignores every other
 * status.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import sg.com.selsadex.appbt.casting.VideoPlayerStatus

fun PodcastPlayerFragment.collectPlayerStatus(
    it: VideoPlayerStatus
) {
    if (it == VideoPlayerStatus.PLAYING) {
        val manager = playbackManager.value
        manager.release()
    }
}
