/*
 * Shows a WebView's fullscreen video by replacing the Activity's whole content view with a black
 * container that holds the video view, then swaps back when fullscreen ends. onShowCustomView
 * hides the WebView, saves the old content view and requested orientation, requests landscape and
 * enables the back callback. onHideCustomView undoes these steps and tells WebView the view is
 * gone. A non-null customView marks the fullscreen state that both methods check.
 */
package sg.com.selsadex.appbt.views.details.fragments

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import sg.com.selsadex.android.card.utils.ConsoleMessageChromeClient

class FullscreenVideoChromeClient(
  val webView: WebView,
  lifecycleOwner: LifecycleOwner,
) : ConsoleMessageChromeClient(webView) {
  private var customView: View? = null
  private var customViewContainer: FrameLayout? = null
  private var customViewCallback: WebChromeClient.CustomViewCallback? = null
  private val fullscreenLayoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
  private var previousContentView: View? = null
  private var previousOrientation: Int? = null

  /**
   * Starts disabled, so back presses go to other handlers until fullscreen is shown. While it is
   * enabled, Back leaves fullscreen instead.
   */
  private val onBackPressedCallback =
    object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        onHideCustomView()
      }
    }

  /**
   * Registers only when the context is a ComponentActivity, and ties the callback to
   * lifecycleOwner so it is removed when that lifecycle is destroyed.
   */
  init {
    (webView.context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.addCallback(
      lifecycleOwner,
      onBackPressedCallback,
    )
  }

  /**
   * Returns a 1x1 ARGB_8888 bitmap as the poster shown before a video plays.
   */
  override fun getDefaultVideoPoster(): Bitmap {
    val poster: Bitmap

    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
      poster = this
    }

    return poster
  }

  override fun onHideCustomView() {
    // Runs only while a custom view is shown, so repeated hide calls do nothing.
    customView?.apply {
      visibility = View.GONE
      customViewContainer?.removeView(customView)
      customView = null
      customViewContainer?.visibility = View.GONE
      customViewCallback?.onCustomViewHidden()
      webView.visibility = View.VISIBLE

      (webView.context as? Activity)?.also { activity ->
        previousOrientation?.also { activity.requestedOrientation = it }
        activity.setContentView(previousContentView)
        onBackPressedCallback.isEnabled = false
      }
    }
  }

  override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
    // A second show request while one is already active is declined at once by reporting it
    // hidden.
    if (customView != null) {
      callback?.onCustomViewHidden()
      return
    }

    view?.apply {
      webView.visibility = View.GONE
      customViewContainer = FrameLayout(webView.context).apply {
        layoutParams = fullscreenLayoutParams
        setBackgroundResource(android.R.color.black)
        view.layoutParams = fullscreenLayoutParams
        addView(view)
        customView = view
        customViewCallback = callback
        visibility = View.VISIBLE
      }

      (webView.context as? Activity)?.also { activity ->
        previousOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Keeps the first child of android.R.id.content so that onHideCustomView can restore it
        // with setContentView.
        previousContentView = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

        // fade the fullscreen container in
        customViewContainer!!.alpha = 0f
        customViewContainer!!.animate()
          .translationY(customViewContainer!!.height.toFloat())
          .alpha(1f)

        activity.setContentView(customViewContainer!!)
        onBackPressedCallback.isEnabled = true
      }
    }
  }
}
