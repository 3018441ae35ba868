/*
 * Zero-argument callback bound to a TmHomeFragment. It runs one of three actions chosen by kind
 * and returns Unit: turning notifications on, requesting more feed for the current section, or
 * clearing that section's data.
 */
package sg.com.selsadex.appbt.views.bnavigation.home;

import kotlin.Lazy;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;

import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsNotificationUseCaseImpl;

public final class TmHomeActions implements Function0 {
    // Selects which action this callback performs
    public final int kind;
    public final TmHomeFragment fragment;

    public TmHomeActions(TmHomeFragment fragment, int k) {
        this.kind = k;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                ((SettingsNotificationUseCaseImpl) ((Lazy) fragment.configStore).getValue())
                    .setNotificationEnabled(true);
                result = UnitObject.INSTANCE;
                break;
            case 1:
                // The section item is looked up from the home view model when the callback runs,
                // so this branch and the default act on whichever section is current at that
                // moment.
                fragment.getSectionViewModel().requestFeedOnScroll(fragment.getHomeViewModel().getSectionItem());
                result = UnitObject.INSTANCE;
                break;
            // Any kind other than 0 or 1, negative values included, clears the section's data
            // list.
            default:
                fragment.getSectionViewModel().clearDataList(fragment.getHomeViewModel().getSectionItem());
                result = UnitObject.INSTANCE;
        }

        return result;
    }
}
