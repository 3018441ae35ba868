/*
 * Suspends inside a pointer-input block and reports each tap as EPAPER_COVER_CLICKED with a null
 * destination. It keeps listening until the coroutine is cancelled.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import sg.com.selsadex.platform.android.epaper.events.EventType

internal suspend fun PointerInputScope.detectEPaperCoverTaps(
    ePaperClicked: (EventType, String?) -> Unit,
) = detectTapGestures(
    onTap = { ePaperClicked(EventType.EPAPER_COVER_CLICKED, null) },
)
