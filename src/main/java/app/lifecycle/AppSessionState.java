/*
 * Holds one shared session record, built at class load with a MultiTypeHandler, a null lastTime,
 * false flags and a fresh ActivityLifecycleTracker as its callbacks.
 */
package app.lifecycle;

import java.util.Date;

import sg.com.selsadex.appbt.views.details.usecases.MultiTypeHandler;

public final class AppSessionState {
    public static final AppSessionState INSTANCE;
    public MultiTypeHandler timer;
    public boolean started;
    public boolean pending;
    public Date lastTime;
    public ActivityLifecycleTracker callbacks;

    static {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        AppSessionState state = new AppSessionState();
        state.timer = new MultiTypeHandler(3);
        state.callbacks = tracker;
        INSTANCE = state;
    }
}
