/*
 * Wraps a call to MultiPubsPaperBoy as a (Composer, Int) function, so Compose can run it again
 * with the stored arguments and a new composer. Every constructor value is passed on unchanged,
 * except the changed flags. The file-level suppression lets this code call updateChangedFlags,
 * which Compose does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.issue.IssueManager
import paperboy.PaperBoyEvent
import app.callback.EventNotifier
import sg.com.selsadex.platform.android.epaper.data.Publication

internal class MultiPubsPaperBoyComposable(
  private val publication: Publication,
  private val authToken: () -> String,
  private val appFlavor: String,
  private val paperBoyState: MultiPubsPaperBoyState,
  private val issueManager: IssueManager?,
  private val readingEventManager: EventNotifier,
  private val onPaperBoyEvent: (PaperBoyEvent) -> Unit,
  private val content: @Composable () -> Unit,
  private val changed: Int,
  private val defaultFlags: Int
) : (Composer, Int) -> Unit {
  override fun invoke(
    composer: Composer,
    compositionState: Int
  ) {
    // The compositionState argument is not used. The lowest bit is set on the stored changed value
    // before it is passed on.
    MultiPubsPaperBoy(
      publication,
      authToken,
      appFlavor,
      paperBoyState,
      issueManager,
      readingEventManager,
      onPaperBoyEvent,
      content,
      composer,
      updateChangedFlags(changed or 0b1),
      defaultFlags
    )
  }
}
