/*
 * Publishes four static Compose lambda wrappers, created when the class loads, around
 * EpaperSlotContent slots 3 to 6, each of which draws one themed icon.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;



public abstract class EpaperSlotComposables {
    /**
     * The fields follow the slot order, so firstComposable draws slot 3's icon and
     * fourthComposable draws slot 6's. Each wrapper has its own fixed key.
     */
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(-318136289, false, EpaperSlotContent.slot3);
    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(831892566, false, EpaperSlotContent.slot4);
    public static final ComposableLambda thirdComposable = ComposableLambdaKt.composableLambdaInstance(-1302518185, false, EpaperSlotContent.slot5);
    public static final ComposableLambda fourthComposable = ComposableLambdaKt.composableLambdaInstance(858038360, false, EpaperSlotContent.slot6);
}
