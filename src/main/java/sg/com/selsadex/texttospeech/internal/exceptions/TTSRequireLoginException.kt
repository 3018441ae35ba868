package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when login is required to unlock TTS
 */
class TTSRequireLoginException : Exception("Login is required for TTS")
