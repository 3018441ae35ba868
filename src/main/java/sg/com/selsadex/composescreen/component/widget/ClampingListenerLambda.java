/*
 * Adapts a callback to Function1, in one of two ways chosen by the constructor. The Function1 form
 * (kind 0) runs the Integer argument through AppUtils.floorMod with 1073741823 and upperBound,
 * forwards it, and returns the target's result. The AccountSettingsListener form (kind 1) reports
 * upperBound and the Boolean argument through onSettingToggled and returns UnitObject.
 */
package sg.com.selsadex.composescreen.component.widget;

import app.coroutine.UnitObject;
import utils.AppUtils;
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener;
import kotlin.jvm.functions.Function1;

public final class ClampingListenerLambda implements Function1 {
    public final int kind;
    public final int upperBound;
    public final Object target;

    public ClampingListenerLambda(int upperBound, Function1 target) {
        this.kind = 0;
        this.upperBound = upperBound;
        this.target = target;
    }

    public ClampingListenerLambda(AccountSettingsListener target, int upperBound) {
        this.kind = 1;
        this.target = target;
        this.upperBound = upperBound;
    }

    @Override
    public final Object invoke(Object patchOperation) {
        Integer operation;
        switch (this.kind) {
            // Kind 0 lands in default, as does any value other than 1. The argument must be an
            // Integer here and a Boolean in case 1, or the cast throws.
            default:
                operation = AppUtils.floorMod((Integer) patchOperation, 1073741823, this.upperBound);
                return ((Function1) this.target).invoke(operation);
        case 1:
            boolean enabled = (Boolean) patchOperation;
            ((AccountSettingsListener) this.target).onSettingToggled(this.upperBound, enabled);
            return UnitObject.INSTANCE;
        }
    }
}
