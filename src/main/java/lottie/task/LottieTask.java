package lottie.task;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.inappmessaging.internal.h_2;

import i0.g_2;
import lottie.task.a_2;
import lottie.task.j_2;
import lottie.task.l_2;
import lottie.b_2;
import lottie.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a callable on a background pool, or takes a ready value, and hands the value or the error
 * to the registered listeners on the main thread.
 */
public final class LottieTask {
    /**
     * One pool is shared by every task. A cached pool adds threads as needed and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new c_2());
    public final LinkedHashSet successListeners = new LinkedHashSet<>(1);
    public final LinkedHashSet failureListeners = new LinkedHashSet<>(1);

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * This is volatile because a pool thread writes it and the main thread reads it. It is set at
     * most once.
     */
    public volatile l_2 result = null;

    public LottieTask(Callable callable) {
        // The background task reports its result back to this instance.
        g_2 futureTask = new g_2(callable);
        // This is assigned before execute, because the pool may start running the task at once.
        futureTask.b = this;
        executor.execute(futureTask);
    }

    /**
     * The value is set during construction, so listeners added later receive it from the add
     * methods.
     */
    public LottieTask(a_2 result) {
        setResult(new l_2(result));
    }

    /**
     * If the result is already present, the listener is called at once on the caller's thread and
     * is still stored.
     */
    public final synchronized void addSuccessListener(j_2 listener) {
        if (result != null && result.a != null) {
            listener.onResult(result.a);
        }
        successListeners.add(listener);
    }

    public final synchronized void addFailureListener(j_2 listener) {
        if (result != null && result.b != null) {
            listener.onResult(result.b);
        }
        failureListeners.add(listener);
    }

    /**
     * A non-null result.a means success. Otherwise only the failure listeners get result.b.
     */
    public final void notifyListeners() {
        // Listeners should be called in the order they were added and should run on the ui thread.
        if (result == null) {
            // Listeners will be called once the result is set.
            return;
        }
        a_2 value = result.a;
        if (value != null) {
            notifySuccessListeners(value);
        } else {
            notifyFailureListeners(result.b);
        }
    }

    private void notifySuccessListeners(a_2 result) {
        synchronized (this) {
            // Iterate over a copy of the listeners.
            ArrayList listeners = new ArrayList<>(successListeners);
            // Working on a copy lets a listener register another listener during its callback
            // without breaking this loop.
            for (Iterator it = listeners.iterator(); it.hasNext(); ) {
                j_2 l = (j_2) it.next();
                l.onResult(result);
            }
        }
    }

    private void notifyFailureListeners(Throwable result) {
        synchronized (this) {
            // Iterate over a copy of the listeners.
            ArrayList listeners = new ArrayList<>(failureListeners);
            // With no failure listener, the error goes to b_2.b together with a message.
            if (listeners.isEmpty()) {
                b_2.b("Lottie encountered an error but no failure listener was added:", result);
            } else {
                for (j_2 l : (ArrayList<j_2>) listeners) {
                    l.onResult(result);
                }
            }
        }
    }

    /**
     * A second call throws, so each task carries exactly one success value or one error.
     */
    public final void setResult(l_2 result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        // Main-thread callers notify right away. Any other thread posts the work to the main
        // looper, so listeners run on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners();
        } else {
            mainThreadHandler.post(new h_2(this, 7));
        }
    }
}
