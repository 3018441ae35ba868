package sg.com.selsadex.platform.android.commonutil.uniqueidgen;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;

/**
 * Static helper only; abstract, so it is never instantiated directly.
 */
public abstract class UniqueIdGeneratorHelper {
    // Runs the app-storage-scoped block of the generator in another coroutine context
    public static Object appStorageScoped(UniqueIdGeneratorImpl generator, Continuation continuation) {
        return B_2.L(J_2.c, new UniqueIdGeneratorImpl$appStorageScoped$2(false, generator, null), continuation);
    }
}
