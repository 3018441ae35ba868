/*
 * Supplies the body of a DisposableEffect that reports a LAUNCH analytics event when the observed
 * lifecycle delivers its create event. Each invocation registers a fresh observer and returns an
 * onDispose result that unregisters that same observer. The observer is therefore attached only
 * while the effect is active, and a restarted effect does not leave the old observer behind.
 */
package sg.com.selsadex.platform.android.epaper.ui

import paperboy.PaperBoyEvent
import analytics.AnalyticsEventContent
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.Date
import java.util.TimeZone
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platform.android.epaper.events.ContentType
import sg.com.selsadex.platform.android.epaper.events.EventType
import app.util3.AppUtils

// Observes the lifecycle while in composition and removes the observer on dispose.
internal class EPaperCoverLifecycleEffect(
  private val lifecycle: Lifecycle,
  private val onEvent: (PaperBoyEvent) -> Unit,
  private val calendarSelectedDate: Date,
  private val context: Context,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * The event carries the selected date given at construction, so a later change of selection is
   * reported only after a new instance is built.
   */
  override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    // A LAUNCH event is sent only for the create event, including when it is replayed up to the
    // current state on adding.
    val lifecycleObserver =
      LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) onEvent(
          PaperBoyEvent(
            EventType.LAUNCH,
            AnalyticsEventContent(
              sphPublicationId = "1",
              dateTime =
                AppUtils.formatDate(
                  calendarSelectedDate,
                  TimeZone.getDefault(),
                ),
              channel = ContentType.PDF_PORTAL.value,
              contentCategory = ContentCategory.FREE.value,
              publicationDate = AppUtils.contextString(context),
            ),
          ),
        )
      }

    // A new observer is added each time invoke runs, so each run of the effect can produce its own
    // LAUNCH event.
    lifecycle.addObserver(lifecycleObserver)

    // The removed observer is the exact instance that was added, which is why it is held in a
    // local value rather than created separately for each call.
    return disposableEffectScope.onDispose { lifecycle.removeObserver(lifecycleObserver) }
  }
}
