package sg.com.selsadex

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.util.ReflectionHelpers

/**
 * Compose keeps one UI dispatcher per JVM, bound to the Choreographer of the first test that drew; Robolectric
 * resets the main looper and the Choreographer between tests, which strands a callback that the dispatcher is
 * still waiting for, and no later Compose test recomposes. A Compose test calls this first: the dispatcher takes
 * this test's Choreographer and schedules again.
 */
fun resetComposeUiDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
}
