/*
 * Builds a lookup table once, at class load, from each PushApiActionType ordinal to a fixed case
 * number from 1 to 5, which a switch can branch on. Each constant is set in its own try block, so
 * a constant missing from the enum at run time is skipped through the caught NoSuchFieldError and
 * its slot stays 0.
 */
package sg.com.selsadex.appbt.domains.push.data;

import sg.com.selsadex.network.model.push.PushApiActionType;

// Maps PushApiActionType ordinals to switch case indices.
public abstract class PushApiActionMapper
{
    public static final int[] $SwitchMap$sg$com$sph$network$model$push$PushApiActionType;

    static {
        // The table is sized to the enum's current constant count, so any ordinal not mapped here
        // reads 0.
        int[] is = new int[PushApiActionType.values().length];
        try {
            is[PushApiActionType.SyncTokenAdd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PushApiActionType.SyncTokenRemove.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PushApiActionType.SyncTopicSubscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PushApiActionType.SyncTopicUnsubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PushApiActionType.GetAllTopicsSubscribed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$network$model$push$PushApiActionType = is;
    }
}
