package sg.com.selsadex.appbt.pushnotification.onesignal;

import analytics.AnalyticsTracker;

import android.content.SharedPreferences;

import com.newrelic.agent.android.NewRelic;
import com.onesignal.B0_2;
import com.onesignal.q0_2;

import dependencies.PushDependencies;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.F_2;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.pushnotification.PushComponent;

import app.coroutine.f_2;

/**
 * Decides per incoming notification whether it is shown and records the outcome to NewRelic.
 */
public final class NotificationRenderTracker implements KoinComponent {

    /**
     * Dependencies are resolved from Koin on first access, not at construction.
     */
    public final Object configLazy = kotlin.a_2.b(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new PushNotificationForegroundHandler$special$$inlined$inject$default$1(this));

    // Shows the notification only when the terms are accepted and notifications are switched on.
    public final void trackNotificationRender(B0_2 event) {
        Object lazyValue = this.configLazy;
        // Missing keys read as false, so nothing is shown until both flags have been saved as
        // true.
        boolean isTnCAccepted = ((SharedPreferences) ((f_2) ((PushComponent) (PushDependencies) ((f_2) lazyValue)
                .getValue()).sharedPreferences).getValue()).getBoolean("is_tnc_accepted", false);
        boolean isNotificationEnabled = ((SharedPreferences) ((f_2) ((PushComponent) (PushDependencies) ((f_2) lazyValue)
                .getValue()).sharedPreferences).getValue()).getBoolean("notification_settings", false);
        if (isTnCAccepted && isNotificationEnabled) {
            Pair[] attributes = new Pair[2];
            q0_2 notification = event.d;
            // The received notification is passed on; the rejected path below passes null instead.
            event.a(notification);
            PushDependencies component = (PushDependencies) ((f_2) lazyValue).getValue();
            String notificationId = notification.c;
            attributes[0] = new Pair<>("notificationId", notificationId);
            String notificationTitle = notification.f;
            attributes[1] = new Pair<>("notificationTitle", notificationTitle);
            LinkedHashMap renderAttributes = F_2.c0(attributes);
            ((AnalyticsTracker) ((f_2) ((PushComponent) component).userSettings).getValue()).getClass();
            Map allEventAttributes = new LinkedHashMap<>();
            // eventName is put first; putAll cannot overwrite it because the render keys are
            // notificationId and notificationTitle.
            allEventAttributes.put("eventName", "Push Notification Render");
            allEventAttributes.putAll(renderAttributes);
            NewRelic.recordCustomEvent("Push", "Push Notification Render", allEventAttributes);
            return;
        }
        event.a((q0_2) null);
        ((AnalyticsTracker) ((f_2) ((PushComponent) (PushDependencies) ((f_2) lazyValue).getValue()).userSettings)
                .getValue()).getClass();
        Map<String, Object> allEventAttributes = new LinkedHashMap<>();
        // Sent when either flag is false, so the message is the same when only the terms are
        // unaccepted.
        allEventAttributes.put("errorMessage", "Notification Not Enabled");
        NewRelic.recordCustomEvent("Push", "Error", allEventAttributes);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
