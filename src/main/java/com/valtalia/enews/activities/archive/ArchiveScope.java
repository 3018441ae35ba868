package com.valtalia.enews.activities.archive;

import C6.d_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.internal.e_2;
import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.t0_2;

/**
 * Holds one scope for the whole process.
 */
public abstract class ArchiveScope {
    public static final e_2 scope;

    static {
        // Created once when the class loads and shared by every user of ArchiveScope.
        t0_2 job = B_2.e();
        d_2 dispatcher = J_2.a;
        scope = B_2.b(n_2.a.plus(job));
    }
}
