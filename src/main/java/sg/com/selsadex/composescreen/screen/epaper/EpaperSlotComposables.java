package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.internal.a_2;

/**
 * Holders for slots 3 to 6, in order. Each has its own distinct integer key, which stays with its
 * slot.
 */
public abstract class EpaperSlotComposables {
    public static final a_2 firstComposable = new a_2(-318136289, EpaperSlotContent.slot3, false);
    public static final a_2 secondComposable = new a_2(831892566, EpaperSlotContent.slot4, false);
    public static final a_2 thirdComposable = new a_2(-1302518185, EpaperSlotContent.slot5, false);
    public static final a_2 fourthComposable = new a_2(858038360, EpaperSlotContent.slot6, false);
}
