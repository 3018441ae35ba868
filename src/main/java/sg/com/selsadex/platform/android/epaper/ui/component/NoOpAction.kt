package sg.com.selsadex.platform.android.epaper.ui.component

/** No-op date-component-clicked action for [EPaperCover]. */
internal object NoOpAction : () -> Unit {
    /**
     * Shared singleton default so a date tap does nothing.
     */
    override fun invoke() = Unit
}
