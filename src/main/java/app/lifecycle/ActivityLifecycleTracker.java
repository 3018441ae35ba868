/*
 * Tracks whether the app is in the foreground from activity start and stop events and, while
 * enabled, fires overridable enter-foreground and enter-background hooks. A start marks the app as
 * foregrounded, and a stop asks the system for the process importance to decide whether it went to
 * the background. With a session attached, each move into the foreground stamps its last time and
 * marks it started, and a move to the background clears started so the next start stamps it again.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Defaults to false, so until it is set the hooks and session updates are skipped, while
     * inForeground is still tracked.
     */
    public boolean enabled = false;
    public AppSessionState session;
    public boolean inForeground;

    /**
     * Empty here, and DefaultLifecycleTracker overrides both hooks.
     */
    public void onEnterForeground() {
    }

    public void onEnterBackground() {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after leaving the foreground does anything, and starts of further
        // activities while already foregrounded are ignored.
        if (!inForeground) {
            inForeground = true;
            if (enabled) {
                onEnterForeground();
                if (session != null) {
                    if (!session.started) {

                        Date nowDate = new Date();
                        Date lastDate = session.lastTime;
                        // The time is updated only when the clock moved forward: a lastTime later
                        // than now is left as it is, yet started is still set below.
                        if (lastDate == null || nowDate.after(lastDate)) {
                            session.lastTime = nowDate;
                            boolean isPending = session.pending;
                            if (isPending) {
                                Iterator iterator = Collections.unmodifiableCollection(SplashPreferences.INSTANCE.activeEntries).iterator();
                                // Throws as soon as any entry is registered.
                                if (iterator.hasNext()) {
                                    throw androidx.fragment.app.a_2.h(iterator);
                                }
                            }
                        }
                    }
                    session.started = true;
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        boolean isBackground = false;
        if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            isBackground = true;
            // Runs only while enabled and only when the process moves out of foreground.
            if (enabled && inForeground) {
                onEnterBackground();
            }
        }
        // Runs only when the state flips, so a stop while the process stays foregrounded and the
        // flag is already true changes nothing.
        if (inForeground != !isBackground) {
            inForeground = !isBackground;
            if (enabled) {
                if (!isBackground) {
                    onEnterForeground();
                }
                if (session != null) {
                    if (!session.started && !isBackground) {

                        Date nowDate = new Date();
                        Date lastDate = session.lastTime;
                        if (lastDate == null || nowDate.after(lastDate)) {
                            session.lastTime = nowDate;
                            boolean isPending = session.pending;
                            if (isPending) {
                                Iterator iterator = Collections.unmodifiableCollection(SplashPreferences.INSTANCE.activeEntries).iterator();
                                // Throws as soon as any entry is registered.
                                if (iterator.hasNext()) {
                                    throw androidx.fragment.app.a_2.h(iterator);
                                }
                            }
                        }
                    }
                    // Going to the background resets started to false, so the next foreground
                    // entry stamps lastTime again.
                    session.started = !isBackground;
                }
            }
        }
    }
}
