/*
 * Base activity that, when created, makes the WebView cookie store accept cookies and installs a
 * WebViewCookieManager backed by that store as the default java.net CookieHandler, so java.net
 * connections share cookies with WebViews. Creation is wrapped in TraceMachine start, enter and
 * exit calls, and each start and stop is reported to ApplicationStateMonitor.
 */
package app.webview;

import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.TraceMachine;

import java.net.CookieHandler;

public abstract class BaseCookieActivity extends AppCompatActivity implements TraceFieldInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the try, so it runs even when enterMethod fails.
        TraceMachine.startTracing("CookieManagerActivity");
        // enterMethod is called once and NoSuchFieldError ignored; the body below then runs once
        // and returns.
        while (true) {
            try {
                // A NoSuchFieldError from the tracing call is swallowed so creation still
                // proceeds.
                TraceMachine.enterMethod(null, "CookieManagerActivity#onCreate", null);
            } catch (NoSuchFieldError unused) {
            }
            super.onCreate(savedInstanceState);
            // enable accepting cookies
            CookieManager.getInstance().setAcceptCookie(true);

            // Route java.net cookie handling through the WebView cookie store
            WebViewCookieManager cookieManager = new WebViewCookieManager();
            // webCookies must be set before setDefault, because every put and get on the handler
            // goes to it.
            cookieManager.webCookies = CookieManager.getInstance();
            // The default handler is process-wide, so each creation of such an activity replaces
            // the previous one.
            CookieHandler.setDefault(cookieManager);
            // Closes the trace opened by enterMethod once setup is done.
            TraceMachine.exitMethod();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported after the superclass call, once the activity has started.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reported after the superclass call, so the monitor sees the activity as stopped.
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
