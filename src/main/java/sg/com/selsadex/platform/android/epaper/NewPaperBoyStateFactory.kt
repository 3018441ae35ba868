/*
 * Creates a new MultiPubsPaperBoyState with default values on each call.
 */
package sg.com.selsadex.platform.android.epaper

internal class NewPaperBoyStateFactory : () -> MultiPubsPaperBoyState {
  override fun invoke(): MultiPubsPaperBoyState {
    return MultiPubsPaperBoyState()
  }
}
