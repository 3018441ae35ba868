/*
 * When the lifecycle it observes reports onDestroy, calls a(null) on the job passed to the
 * constructor; other lifecycle events do nothing.
 */
package request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.c0_2;

public final class DestroyJobObserver implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;

    public final c0_2 job;

    public DestroyJobObserver(Lifecycle lifecycle, c0_2 job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.job.a(null);
    }
}
