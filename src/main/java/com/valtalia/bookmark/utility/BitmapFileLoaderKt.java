/*
 * Suspending call that puts the path string into the
 * BookmarkUtility$Companion$getImageBitmapFromFile$2 block and runs it through B_2.L with J_2.c
 * and the caller's continuation.
 */
package com.valtalia.bookmark.utility;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;

public abstract class BitmapFileLoaderKt {
    public static Object getImageBitmapFromFile(String str, Continuation continuation) {
        return B_2.L(J_2.c, new BookmarkUtility$Companion$getImageBitmapFromFile$2(str, null), continuation);
    }
}
