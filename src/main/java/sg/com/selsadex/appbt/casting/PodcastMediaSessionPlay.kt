package sg.com.selsadex.appbt.casting

// Publishes the playing status when the media session requests playback
suspend fun playPodcast(handler: PodcastMediaSessionHandler) {
    // The status holder is read at call time. emit can suspend, so this runs only from a
    // coroutine.
    (handler.sessionManagerLazy as Lazy<CastingStatusFlow>).value.playerStatus.emit(PodcastPlayerStatus.PLAYING)
}
