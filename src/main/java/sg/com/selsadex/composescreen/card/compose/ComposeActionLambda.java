/*
 * Restart lambda that reruns one of two composables, AppUtils.HeadlineCard or
 * ExceedQuotaComposables.SessionSelectionList, with arguments captured at construction. The first
 * argument of invoke must be the Composer; the second is unused.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import common.AppUtils;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ExceedQuotaComposables;
import androidx.compose.ui.Modifier;

/**
 * The constructor used fixes kind and what the shared fields hold. Kind 0 has String content and
 * action with a Function0 callback. Kind 1 has SnapshotStateList content, a Function1 action and a Function2
 * callback.
 */
public final class ComposeActionLambda implements Function2 {
    /**
     * Object and Function typing lets both kinds share these fields; invoke casts them back
     * according to kind.
     */
    public final Object action;
    public final Function callback;
    public final Object content;
    public final boolean isEnabled;
    public final Modifier modifier;
    /**
     * Only the constructors set kind, so it is always 0 or 1.
     */
    public final int kind;
    public final int changedFlags;

    public ComposeActionLambda(String content, String action, boolean isEnabled, Modifier modifier,
            Function0 callback, int changedFlags) {
        this.kind = 0;
        this.content = content;
        this.action = action;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public ComposeActionLambda(androidx.compose.runtime.snapshots.SnapshotStateList stateList, boolean isEnabled,
            Modifier modifier, Function1 action, Function2 callback, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = stateList;
        this.action = action;
        this.isEnabled = isEnabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts in each branch succeed only because the matching constructor stored exactly
        // those types.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;

                // ORing 1 into changedFlags marks the rerun as forced before updateChangedFlags
                // adapts it.
                AppUtils.HeadlineCard((String) this.content, (String) this.action, this.isEnabled, this.modifier, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;

                // Kind 1 passes the list first and the Function1 action before the Function2
                // callback, matching the order of the second constructor, followed by a constant
                // 0.
                ExceedQuotaComposables.SessionSelectionList((androidx.compose.runtime.snapshots.SnapshotStateList) this.content, this.isEnabled, this.modifier, (Function1) this.action, (Function2) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
