package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.internal.a_2;

public abstract class EpaperComposableHolder {
    public static final a_2 composable;

    static {
        // The first three lambdas are created but not kept.
        new a_2(-709652330, EpaperSlotContent.slot0, false);
        new a_2(1688423988, EpaperSlotContent.slot1, false);
        new a_2(1633428777, NoOpEpaperSlot.instance, false);
        // Only this holder, which wraps slot2, is kept. Since slot2 emits nothing, composable adds
        // no content.
        composable = new a_2(-1679808997, EpaperSlotContent.slot2, false);
    }
}
