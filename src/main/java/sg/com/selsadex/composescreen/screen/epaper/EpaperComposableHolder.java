/*
 * Builds Compose lambda wrappers once, in a static initializer, around shared EpaperSlotContent
 * and NoOpEpaperSlot instances, and publishes only the last one through the composable field.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;



public abstract class EpaperComposableHolder {
    /**
     * Wraps EpaperSlotContent.slot2, whose body only runs the skip check and emits nothing, so
     * composing it draws no UI.
     */
    public static final ComposableLambda composable;

    static {
        // The first three lambdas are created but not kept.
        ComposableLambdaKt.composableLambdaInstance(-709652330, false, EpaperSlotContent.slot0);
        ComposableLambdaKt.composableLambdaInstance(1688423988, false, EpaperSlotContent.slot1);
        ComposableLambdaKt.composableLambdaInstance(1633428777, false, NoOpEpaperSlot.instance);
        composable = ComposableLambdaKt.composableLambdaInstance(-1679808997, false, EpaperSlotContent.slot2);
    }
}
