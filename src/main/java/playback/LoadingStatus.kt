package playback

/**
 * Progress of speech: Start or StartStatus when an utterance begins, Finish when it is done, Stop
 * when it is stopped, Resume when it goes on, ErrorStatus when it fails.
 */
abstract class LoadingStatus
