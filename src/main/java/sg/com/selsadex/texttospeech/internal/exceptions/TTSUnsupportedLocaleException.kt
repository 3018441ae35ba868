package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when locale is not supported
 */
class TTSUnsupportedLocaleException : Exception("Locale is not supported by TTS")
