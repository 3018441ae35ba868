package sg.com.selsadex.texttospeech.internal.exceptions

/**
 * Exception to throw when device is not supported
 */
class TTSUnsupportedDeviceException : Exception("Device is not supported by TTS")
