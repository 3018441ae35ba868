package request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A {@link LifecycleOwner} that provides access to {@link GlobalLifecycle}.
 */
public final class GlobalLifecycleOwner implements LifecycleOwner {

    /**
     * Return the singleton instance of {@link GlobalLifecycle}.
     */
    @Override
    public final Lifecycle getLifecycle() {
        // Every owner returns the one static lifecycle, so observers added through any instance
        // see the same always-resumed state.
        return GlobalLifecycle.instance;
    }
}
