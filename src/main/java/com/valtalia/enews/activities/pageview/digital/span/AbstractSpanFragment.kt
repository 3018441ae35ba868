/*
 * Declares what a span page fragment must provide to the page viewer: bitmap access, binding to a
 * PageSpanTracker span index, readiness and load checks, bookmark state, content visibility and
 * release. The tracing hook is a final no-op, so subclasses only supply page behaviour.
 */
package com.valtalia.enews.activities.pageview.digital.span

import android.graphics.Bitmap

import androidx.fragment.app.Fragment

import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import app.pageview.PageViewState
import model.BookmarkData

@Instrumented
abstract class AbstractSpanFragment : Fragment(), TraceFieldInterface {
  final override fun _nr_setTrace(trace: Trace?) {}

  abstract fun isReady(): Boolean

  abstract fun getBitmap(): Bitmap?

  abstract fun clearBitmap()

  abstract fun bindPage(pageSpanTracker: PageSpanTracker, pageSpanIndex: Int, pageViewState: PageViewState?)

  abstract fun isLoaded(): Boolean

  /**
   * Subclasses that do not override this report 0.
   */
  open fun getDefaultValue(): Int = 0

  abstract fun getPageState(): BookmarkData?

  abstract fun showContent()

  abstract fun setPageIndex(newIndex: Int)

  abstract fun hideContent()

  abstract fun setVisible(toVisible: Boolean)

  abstract fun release()
}
