/*
 * Holds one coroutine scope shared across the process, built once in the static initialiser on the
 * main dispatcher with a SupervisorJob, so one failing child coroutine does not cancel its
 * siblings or the scope.
 */
package com.valtalia.enews.activities.archive;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ArchiveScope {
    public static final CoroutineScope scope;

    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    }
}
