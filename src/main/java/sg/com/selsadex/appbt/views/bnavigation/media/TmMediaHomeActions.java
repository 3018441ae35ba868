/*
 * Zero-argument callback bound to a TmMediaHomeFragment that returns Unit after one of two actions
 * chosen by kind. One turns notifications on and records that opt-in in onboarding analytics; the
 * other asks the view pager for more feed for the current section.
 */
package sg.com.selsadex.appbt.views.bnavigation.media;

import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsNotificationUseCaseImpl;
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics;
import sg.com.selsadex.composescreen.model.SectionItem;

import kotlin.Lazy;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;

public final class TmMediaHomeActions implements Function0 {
    // Selects which action this callback performs
    public final int kind;
    public final TmMediaHomeFragment fragment;

    public TmMediaHomeActions(TmMediaHomeFragment fragment, int k) {
        this.kind = k;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        UnitObject result;
        switch (this.kind) {
            // The setting is written before the tracking call, so the analytics event is sent only
            // after setNotificationEnabled returns.
            case 0:
                ((SettingsNotificationUseCaseImpl) ((Lazy) this.fragment.configStore).getValue())
                    .setNotificationEnabled(true);
                ((OnBoardingAnalytics) ((Lazy) this.fragment.onboardingHelper).getValue()).trackPushNotification(true);
                result =  UnitObject.INSTANCE;
                break;
            default:
                // Reads the value of the section item state when the callback runs; every kind
                // except 0 takes this path.
                this.fragment.getViewPagerViewModel().requestFeedOnScroll(this.fragment.getMediaViewModel().getSectionItemState().getValue());
                result = UnitObject.INSTANCE;
        }

        return result;
    }
}
