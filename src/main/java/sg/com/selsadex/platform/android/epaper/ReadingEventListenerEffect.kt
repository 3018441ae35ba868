package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import paperboy.PaperBoyEvent
import app.callback.EventNotifier

internal class ReadingEventListenerEffect(
  private val readingEventManager: EventNotifier,
  private val onPaperBoyEvent: (PaperBoyEvent) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * Each run creates a new holder and adds it to EventNotifier.listeners. Disposal passes
   * that same instance to readingEventManager.removeListener.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val epaperStateHolder = EventReceiver(onPaperBoyEvent)
    EventNotifier.eventReceivers.add(epaperStateHolder)
    return scope.onDispose {
      readingEventManager.eventReceivers.remove(epaperStateHolder)
    }
  }
}
