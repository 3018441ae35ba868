package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when TTS fails to initialize
 */
class TTSInitFailureException : Exception("TTS has failed to initialize properly")
