/*
 * Records press and release points on a WebView and calls performClick when the release lands near
 * the press.
 */
package sg.com.selsadex.appbt.base.composeCardParser

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class WebViewTapListener(
    @JvmField val downX: Ref.FloatRef,
    @JvmField val downY: Ref.FloatRef,
    @JvmField val upX: Ref.FloatRef,
    @JvmField val upY: Ref.FloatRef,
    @JvmField val webView: WebView
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
            }

            MotionEvent.ACTION_UP -> {
                upX.element = event.x
                upY.element = event.y
                // Treat a release close to the press point as a tap
                if (abs(upX.element - downX.element) < 5f && abs(upY.element - downY.element) < 5f) {
                    // For example, a press at (100, 200) and a release at (103, 204) give offsets
                    // of 3 and 4, both under 5, so a click fires; an x offset of 6 would not fire
                    // one.
                    webView.performClick()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the WebView keeps its own touch
        // handling.
        return false
    }
}
