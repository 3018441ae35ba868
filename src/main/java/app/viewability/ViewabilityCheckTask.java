/*
 * Timer task that polls an OBCardView, held through a weak reference, and measures how long it
 * stays at least half visible. Each run cancels the task when the view has been collected, resets
 * the streak when visibility drops, or, once a second of unbroken visibility has passed, attempts
 * the viewability report through ActionHandler's shared instance. Any exception from that attempt
 * is sent as an error report over the error reporter's HTTP client, and the task then cancels
 * itself and removes its key from the static activeTasks map. The cancelled flag mirrors cancel()
 * so that a run already queued does nothing.
 */
package app.viewability;

import app.storage2.ActionHandler;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.outbrain.OBSDK.Viewability.OBCardView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;
import java.util.TimerTask;

import kotlinx.coroutines.internal.w_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import errorreporting.ErrorReporter2;

/**
 * Background TimerTask that repeatedly checks view visibility.
 * If the view remains visible for a specified time, records a viewability event.
 */
public final class ViewabilityCheckTask extends TimerTask {
    /**
     * Shared by all tasks and keyed by view key; a task removes its own entry once its threshold
     * is reached.
     */
    public static final HashMap activeTasks = new HashMap();
    public final String viewKey;
    public final long thresholdMillis;
    public final WeakReference viewRef;  // weak reference to the observed view
    /**
     * Wall-clock time when the current visible streak began; 0 means no streak is running.
     */
    public long visibleSinceMillis;
    /**
     * Set by cancel() and tested in run, so a task cancelled after being queued returns early.
     */
    public boolean cancelled;

    public ViewabilityCheckTask(OBCardView view, String viewKey) {
        this.visibleSinceMillis = 0L;
        this.viewRef = new WeakReference(view);
        this.thresholdMillis = 1000L; // 1 second
        this.viewKey = viewKey;
    }

    @Override
    public final boolean cancel() {
        // The flag is set even when super.cancel() returns false because the task already ran or
        // was cancelled.
        this.cancelled = true;
        return super.cancel();
    }

    @Override
    public final void run() {
        // Step 1: Get the view from the reference, or cancel if gone
        View view = (View) this.viewRef.get();
        if (view == null) {
            cancel();
            return;
        }
        if (this.cancelled) {
            return;
        }

        // Step 2: Check if view is visible at least 50% of its area
        Rect visibleRect = new Rect();
        // Compares twice the visible area with the full area, which avoids division: a 100x200
        // view showing a 100x100 rectangle gives 2*10000 = 20000 >= 20000 and passes.
        // getGlobalVisibleRect returns false when the view is fully clipped.
        boolean meetsViewabilityThreshold =
                view.isShown() &&
                        view.getGlobalVisibleRect(visibleRect) &&
                        2 * (visibleRect.width() * visibleRect.height()) >= view.getHeight() * view.getWidth();

        if (!meetsViewabilityThreshold) {
            // If not visible, reset timer
            this.visibleSinceMillis = 0L;
            return;
        }

        // Step 3: Start timer if not already started
        if (this.visibleSinceMillis == 0L) {
            this.visibleSinceMillis = System.currentTimeMillis();
        }

        // Step 4: Check if view has been visible long enough to fire viewability event
        if (System.currentTimeMillis() - this.visibleSinceMillis >= this.thresholdMillis) {
            // Checked outside the try, so a missing instance throws out of run instead of being
            // reported.
            ActionHandler actionHandler = ActionHandler.secondaryInstance;

            if (actionHandler == null) {
                throw new RuntimeException("SFViewabilityService Not initialized, call SFViewabilityService.init() before calling getInstance");
            }

            try {
                // A null key is only logged and skips both the report and the error report, but
                // the task still cancels and removes itself below.
                if (!(this.viewKey != null)) {
                    Log.e("OBSDK", "reportViewabilityForOBViewKey - called with null key");
                } else {
                    Log.i("OBSDK", "reportViewabilityForOBViewKey: " + this.viewKey);

                    // both paths end in an exception, which is reported below
                    if (((HashMap) ActionHandler.secondaryInstance.primary).get(this.viewKey) == null) {
                        ((HashMap) actionHandler.secondary).put(this.viewKey, true);
                        System.currentTimeMillis();
                        // On a miss the key has just been stored as true in the secondary map;
                        // throw null raises a NullPointerException, which the catch handles like
                        // the ClassCastException below.
                        throw null;
                    }
                    throw new ClassCastException();
                }
            } catch (Exception e) {
                // A null reporter throws from inside the catch, escaping run and skipping the
                // cancel below.
                ErrorReporter2 errorReporter = ErrorReporter2.instance;
                if (errorReporter == null) {
                    throw new RuntimeException("OBErrorReporting Not initialized, call OBErrorReporting.init() before calling getInstance");
                }
                String msg = "SFViewabilityService - reportViewabilityForOBViewKey() - " + e.getLocalizedMessage();
                Uri.Builder uriBuilder = Uri.parse("https://widgetmonitor.outbrain.com/WidgetErrorMonitor/api/report").buildUpon();
                uriBuilder.appendQueryParameter("name", "ANDROID_SDK_ERROR");
                JSONObject extraJson = new JSONObject();
                // A JSONException stops filling the remaining fields, but the partly built object
                // is still sent.
                try {
                    extraJson.put("partnerKey", errorReporter.partnerKey != null ? errorReporter.partnerKey : "(null)");
                    extraJson.put("widgetId", (String) null);
                    extraJson.put("sdk_version", "4.26.5");
                    String deviceModelUtf8 = "";
                    try {
                        // An encoding failure leaves the field as an empty string instead of
                        // aborting the report; the OS version below works the same way.
                        deviceModelUtf8 = URLEncoder.encode(Build.MODEL, "utf-8");
                    } catch (final UnsupportedEncodingException ignore2) {
                    }
                    extraJson.put("dm", deviceModelUtf8);
                    extraJson.put("app_ver", errorReporter.appVersion);

                    String osVersionUtf8 = "";
                    try {
                        osVersionUtf8 = URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8");
                    } catch (final UnsupportedEncodingException ignore3) {
                    }
                    extraJson.put("dosv", osVersionUtf8);
                    extraJson.put("rand", Integer.toString((new Random()).nextInt(10000)));
                } catch (final JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                String extra = JSONObjectInstrumentation.toString(extraJson);
                uriBuilder.appendQueryParameter("extra", extra);
                uriBuilder.appendQueryParameter("message", msg != null ? msg : "(null)");
                String url = uriBuilder.build().toString();
                Log.i("OBSDK", "reportErrorToServer URL: " + url);
                Request.Builder requestBuilder = new Request.Builder();
                Request request = OkHttp3Instrumentation.build(requestBuilder.url(url));
                OkHttpClient client = errorReporter.httpClient;
                // Without an HTTP client the report URL is only logged and never sent.
                if (client != null) {
                    Call call = OkHttp3Instrumentation.newCall(client, request);
                    // The call is enqueued asynchronously, so run does not wait on the network.
                    FirebasePerfOkHttpClient.enqueue(call, new w_2(url, 1));
                }
            }

            // Reached after the report attempt whether or not it succeeded, which ends polling for
            // this view.
            this.cancel();
            activeTasks.remove(this.viewKey);
        }
    }
}
