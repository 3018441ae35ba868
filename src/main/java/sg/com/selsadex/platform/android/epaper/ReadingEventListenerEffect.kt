package sg.com.selsadex.platform.android.epaper

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import paperboy.PaperBoyEvent
import app.event.EventHolder
import readingevent.ReadingEventDispatcher

internal class ReadingEventListenerEffect(
  private val readingEventManager: EventHolder,
  private val onPaperBoyEvent: (PaperBoyEvent) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * Each run creates a new holder and adds it to ReadingEventDispatcher.listeners. Disposal passes
   * that same instance to readingEventManager.removeListener.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val epaperStateHolder = EpaperStateHolder(onPaperBoyEvent)
    ReadingEventDispatcher.listeners.add(epaperStateHolder)
    return scope.onDispose {
      readingEventManager.removeListener(epaperStateHolder)
    }
  }
}
