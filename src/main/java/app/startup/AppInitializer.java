/*
 * Performs start-up work a single time, guarded by the sticky flag of a shared DisplayModeOption.
 * The first call makes sure a primary ActionHandler exists and builds an AppObserver on a new
 * Handler. It then registers lifecycle callbacks and an HDMI audio receiver on the application
 * context, and lets AppSessionState record whether the process is in the foreground. Later calls
 * only validate the context.
 */
package app.startup;

import app.display.DisplayDensity;
import app.display.HdmiAudioReceiver;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.AppSessionState;
import app.lifecycle.DefaultLifecycleTracker;
import app.observer.AppObserver;
import app.sheets.BottomSheetUtils;
import app.storage2.ActionHandler;
import app.ui.holders.PodcastCallback;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import sg.com.selsadex.appbt.views.feed.FeedNavigator;

/**
 * One-time application start-up: creates the shared handler, registers lifecycle
 * callbacks and the HDMI audio receiver, and records whether the app is in the foreground.
 */
public abstract class AppInitializer {

    /**
     * Its flag marks whether initialization has already run.
     */
    public static final DisplayModeOption tracker = new DisplayModeOption();

    /**
     * Initializes the application once; later calls do nothing.
     *
     * @param context any context of the application.
     */
    public static void initialize(Context context) {
        DisplayModeOption interceptor = tracker;
        Context applicationContext = context.getApplicationContext();
        // Checked on every call before the flag, so even a repeated call rejects a context whose
        // application context is null.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }

        // The flag is set before any work. If a later step throws, the next call does not retry
        // that work.
        if (!interceptor.sticky) {
            interceptor.sticky = true;

            // Creates the shared ActionHandler only when none exists yet. An existing
            // primaryInstance is reused with its own callbacks.
            if (ActionHandler.primaryInstance == null) {
                BottomSheetUtils sheetUtils = new BottomSheetUtils();
                PodcastCallback podcastCallback = new PodcastCallback();
                ActionHandler.primaryInstance = new ActionHandler(podcastCallback, sheetUtils);
            }
            ActionHandler actionHandler = ActionHandler.primaryInstance;
            Object observer = actionHandler.primary;
            FeedNavigator widgetFactory = new FeedNavigator(2);
            // A Handler made with no arguments binds to the calling thread's Looper and throws if
            // that thread has none. initialize therefore needs a thread with a Looper, such as the
            // main thread.
            Handler handler = new Handler();
            new AppObserver(handler, applicationContext, widgetFactory, actionHandler);

            DefaultLifecycleTracker lifecycleTracker = DefaultLifecycleTracker.INSTANCE;
            // Lifecycle callbacks can only be registered on an Application. Other contexts skip
            // both registrations below but still get the receiver.
            boolean isApplication = applicationContext instanceof Application;
            {   // register the default lifecycle callbacks
                if (isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleTracker);
                }
            }

            {   // display services
                // The literal service names equal the Context.UI_MODE_SERVICE and
                // Context.WINDOW_SERVICE constants.
                UiModeManager uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
                int levelBeforeMetrics = DisplayDensity.level;
                float density = applicationContext.getResources().getDisplayMetrics().density;
                int levelAfterMetrics = DisplayDensity.level;
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                int levelAfterWindow = DisplayDensity.level;
            }

            {   // add receiver for HDMI audio plug events
                IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                HdmiAudioReceiver receiver = new HdmiAudioReceiver();
                applicationContext.registerReceiver(receiver, filter);
            }

            applicationContext.getApplicationContext();
            AppSessionState sessionState = AppSessionState.INSTANCE;

            {   // registers the session callbacks and records the current foreground state
                // Separate guard on AppSessionState, so its callbacks are registered at most once,
                // in addition to the outer flag that already blocks repeated calls.
                if (!sessionState.pending) {
                    ActivityLifecycleTracker callbacks = sessionState.callbacks;
                    callbacks.getClass();
                    if (isApplication) {
                        ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                    }
                    callbacks.session = sessionState;
                    callbacks.enabled = true;
                    ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(processInfo);
                    // Importance 100 is IMPORTANCE_FOREGROUND. Any other level, such as 125 for a
                    // foreground service or 200 for visible, counts as not in the foreground.
                    boolean inForeground = processInfo.importance == 100;
                    callbacks.inForeground = inForeground;
                    sessionState.started = inForeground;
                    sessionState.pending = true;
                }
            }
        }
    }
}
