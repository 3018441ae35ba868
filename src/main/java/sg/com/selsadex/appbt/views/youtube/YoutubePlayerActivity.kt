/*
 * Hosts one WebView that plays a YouTube video. onCreate turns on JavaScript, DOM storage and
 * playback without a user gesture, then reads an HTML player page from a raw resource. It builds a
 * youtube.com URL from the intent's id and query and loads the page with that URL as its base.
 * Tracing wraps onCreate, and onStart and onStop report the activity's state to the tracing
 * library's monitor.
 */
package sg.com.selsadex.appbt.views.youtube

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import java.io.IOException
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.details.fragments.FullscreenVideoChromeClient
import timber.log.Timber

@Instrumented
/**
 * An activity whose sole purpose is to play a web video
 * */
class YoutubePlayerActivity: AppCompatActivity(), TraceFieldInterface {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("YoutubePlayerActivity")
        // Enters the trace once; a failed field lookup is skipped
        try {
            TraceMachine.enterMethod(null, "YoutubePlayerActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.scree_youtube_player)

        findViewById<WebView>(R.id.view_youtube)?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                // Lets media start without a tap, which the autoplay=1 parameter below relies on.
                mediaPlaybackRequiresUserGesture = false
            }
            webChromeClient =
                FullscreenVideoChromeClient(
                    webView = this,
                    lifecycleOwner = this@YoutubePlayerActivity)
            webViewClient = AutoPlayVideoWebViewClient()
        }

        // A missing extra falls back to an empty string rather than null.
        val url = intent.getStringExtra("youtube_url") ?: ""
        val html = resources.openRawResource(R.raw.iframe_embedded_player).run {
            try {
                // The buffer is sized by available() and filled by one read; on IOException the
                // error is logged and an empty page is loaded.
                val buffer = ByteArray(available())
                read(buffer)
                close()
                String(buffer)
            } catch (e: IOException) {
                Timber.d(e, "Failed to load video with url: $url")
                ""
            }
        }

        val uri = Uri.parse(url)
        val youtubeId = intent.getStringExtra("key_youtube_id")?.takeIf { it.isNotBlank() } ?: uri.path ?: ""
        val embeddedUrl = Uri.Builder()
            .scheme("https")
            .authority("www.youtube.com")
            .appendQueryParameter("youtubeId", youtubeId)
            .appendQueryParameter("autoplay", "1")
            .appendQueryParameter("fs", "0")
            .apply {
                // Each query name of the incoming URL is copied once with its first value, e.g.
                // ?t=30 adds t=30; a name already set, such as autoplay, then appears twice.
                uri.queryParameterNames.forEach {
                    appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
            .run {
                build().toString()
            }

        // The built URL is used only as the page's base URL; the HTML itself comes from the raw
        // resource.
        findViewById<WebView>(R.id.view_youtube)?.loadDataWithBaseURL(embeddedUrl, html, "text/html; charset=utf-8", "base64", null)
        // Closes the trace entered at the top of onCreate.
        TraceMachine.exitMethod()

    }

    override fun finish() {
        super.finish()
        // DEFAULT_FLAGS of 0 gives the next screen no enter animation while this one fades out.
        overridePendingTransition(DEFAULT_FLAGS, android.R.anim.fade_out)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the monitor sees each start matched by a stop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun _nr_setTrace(trace: Trace) {
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
