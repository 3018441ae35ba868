package request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * A {@link Lifecycle} that is always resumed.
 */
public final class GlobalLifecycle extends Lifecycle {

    /**
     * The singleton global lifecycle instance.
     */
    public static final GlobalLifecycle instance = new GlobalLifecycle();

    /**
     * Owner passed to the observer callbacks below.
     */
    public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

    /**
     * Return the current state of the global lifecycle, which is always {@link State#RESUMED}.
     */
    @Override
    public final State getCurrentState() {
        return State.RESUMED;
    }

    /**
     * Observers are driven straight to resumed when registered. Since the state never changes,
     * they never receive pause, stop or destroy.
     */
    @Override
    public final void addObserver(LifecycleObserver observer) {
        // The callbacks are invoked directly, so only DefaultLifecycleObserver is accepted and
        // anything else throws.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        ((DefaultLifecycleObserver) observer).onCreate(owner);
        ((DefaultLifecycleObserver) observer).onStart(owner);
        ((DefaultLifecycleObserver) observer).onResume(owner);
    }

    /**
     * Unregister a {@link LifecycleObserver}.
     * <p>
     * No-op for the global lifecycle.
     */
    @Override
    public final void removeObserver(LifecycleObserver observer) {
        // NoOp.
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
