/*
 * Maps lifecycle events to switch case numbers: ON_RESUME to 1, ON_PAUSE to 2, and every other
 * event to 0.
 */
package sg.com.selsadex.appbt.base.core;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Swallowing NoSuchFieldError means a missing event constant leaves its slot at 0 instead
        // of failing class initialization.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
