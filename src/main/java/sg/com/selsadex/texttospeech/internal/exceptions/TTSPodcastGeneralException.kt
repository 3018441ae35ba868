package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw on a general TTS podcast error
 */
class TTSPodcastGeneralException(
    message: String,
): Exception(message)
