package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when TTS is used before it is initialised
 */
class TTSNotInitialisedException : Exception("TTS is not yet initialised")
