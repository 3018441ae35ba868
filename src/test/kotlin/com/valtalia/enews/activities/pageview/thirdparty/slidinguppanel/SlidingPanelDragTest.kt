/*
 * Builds a laid-out SlidingUpPanelLayout and feeds panel top positions to
 * SlidingPanelDragCallback.onPanelDragged, checking the panel state, the main view's layout
 * height, the slide offset and what the slide listener receives. Each test builds its own panel,
 * so heights changed by one drag do not carry over.
 */
package com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel

import android.view.View.MeasureSpec
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The reader's thumbnail panel: dragging it resizes the page area above it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlidingPanelDragTest {

    private fun panel(): SlidingUpPanelLayout {
        val context = RuntimeEnvironment.getApplication()
        val panel = SlidingUpPanelLayout(context, null)
        panel.addView(FrameLayout(context))
        // With a 400 px slideable view and a 100 px panel height in a 1000 px layout, the
        // collapsed top is 900 and the slide range 400 - 100 = 300, so a top of 700 gives an
        // offset of 200 / 300, about 0.667.
        panel.addView(FrameLayout(context).apply { minimumHeight = 400 })
        panel.mainView = panel.getChildAt(0)
        panel.slideableView = panel.getChildAt(1)
        panel.panelHeight = 100
        panel.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        panel.layout(0, 0, 600, 1000)
        return panel
    }

    @Test
    fun draggingBelowTheCollapsedPlaceResizesThePageAreaAndAboveItRestoresIt() {
        val panel = panel()
        val callback = SlidingPanelDragCallback(panel)
        var offsets = 0f
        panel.setPanelSlideListener { _, offset -> offsets = offset }

        // below the collapsed top (900): the page area ends where the panel begins
        callback.onPanelDragged(950)
        assertEquals(SlidingUpPanelLayout.PanelState.DRAGGING, panel.panelState)
        assertEquals(950, panel.mainView.layoutParams.height)
        assertEquals(panel.slideOffset, offsets)

        // above it the page area keeps the full height above the collapsed panel
        callback.onPanelDragged(700)
        assertEquals(900, panel.mainView.layoutParams.height)
        assertEquals((900 - 700) / 300f, panel.slideOffset, 0.001f)
    }

    @Test
    fun anOverlaidPageAreaKeepsItsSize() {
        val panel = panel()
        panel.overlayContent = true
        // Read after layout and before the drag, so any change the drag makes to the height would
        // show.
        val height = panel.mainView.layoutParams.height
        SlidingPanelDragCallback(panel).onPanelDragged(950)
        assertEquals(height, panel.mainView.layoutParams.height)
    }
}
