package sg.com.selsadex.platform.android.epaper.ui

/**
 * Callback that does nothing.
 */
internal object OnboardingScreenNoOpAction2 : () -> Unit {
    /**
     * A single shared instance whose invoke has no side effects.
     */
    override fun invoke() {
    }
}
