/*
 * Suspending entry point that puts the list and transform into a KotlinXKt$pMap$2 block and passes
 * it, with the caller's continuation, to B_2.k.
 */
package com.valtalia.bookmark;

import H5.p_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.B_2;

public abstract class ParallelMapKt {
    public static final Object parallelMap(List list, p_2 transform, Continuation continuation) {
        return B_2.k(new KotlinXKt$pMap$2(list, transform, null), continuation);
    }
}
