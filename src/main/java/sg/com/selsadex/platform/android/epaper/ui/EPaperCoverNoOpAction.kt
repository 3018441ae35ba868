package sg.com.selsadex.platform.android.epaper.ui

// Default no-op action.
internal object EPaperCoverNoOpAction : () -> Unit {
  /**
   * Does nothing; the single stateless instance can be reused anywhere.
   */
  override fun invoke() = Unit
}
