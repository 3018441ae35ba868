package sg.com.selsadex.texttospeech

/**
 * No-argument callback that forwards to the service's initialisation handler.
 */
internal class TextToSpeechInitListener1(private val initialise: TextToSpeechService) : () -> Unit {
    /**
     * Called with no arguments and passes straight through to onInit.
     */
    override fun invoke() {
        initialise.onInit()
    }
}
