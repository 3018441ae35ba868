package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when a TTS process fails to execute.
 */
class TTSProcessException(
    message: String = "Error in executing TTS"
) : Exception(message)
