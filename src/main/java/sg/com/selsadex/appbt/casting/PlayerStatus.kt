package sg.com.selsadex.appbt.casting

/** A video player's status, told through [CastingCommandFlow]: a playing video stops the podcast. */
enum class VideoPlayerStatus { PLAYING }

/** The podcast player's status, told through [CastingStatusFlow] when the media session plays. */
enum class PodcastPlayerStatus { PLAYING }
