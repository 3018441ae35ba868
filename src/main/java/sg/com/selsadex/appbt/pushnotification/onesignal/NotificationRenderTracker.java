/*
 * Decides whether a OneSignal notification that arrives while the app is in the foreground is
 * shown. It reads two boolean flags from SharedPreferences through a lazily Koin-injected
 * dependency, which is cast to PushUserCaseImpl. If both flags are set, the notification is
 * displayed and a render event is recorded in New Relic. Otherwise display is withheld and an
 * error event is recorded instead.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal;

import analytics.AnalyticsTracker;

import android.content.SharedPreferences;

import com.newrelic.agent.android.NewRelic;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import notification.NotificationSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import sg.com.selsadex.appbt.pushnotification.PushUserCaseImpl;

public final class NotificationRenderTracker implements OneSignal.OSNotificationWillShowInForegroundHandler, KoinComponent {

    /**
     * Resolved through Koin on first access, using the default lazy mode. Each read casts the
     * value to PushUserCaseImpl, so a binding of any other type throws ClassCastException.
     */
    public final Lazy<NotificationSettings> configLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new PushNotificationForegroundHandlerInjectLambda(this));

    // Shows the notification only when the terms are accepted and notifications are switched on.
    @Override
    public final void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
        Object lazyValue = this.configLazy;
        // Both flags default to false, so a missing key suppresses the notification.
        boolean isTnCAccepted = ((PushUserCaseImpl) configLazy.getValue()).sharedPreferences.getValue()
                .getBoolean("is_tnc_accepted", false);
        boolean isNotificationEnabled = ((PushUserCaseImpl) configLazy.getValue()).sharedPreferences.getValue()
                .getBoolean("notification_settings", false);
        if (isTnCAccepted && isNotificationEnabled) {
            Pair[] attributes = new Pair[2];
            OSNotification notification = event.getNotification();
            // Passing the notification to complete lets it be displayed; each of the two paths
            // calls complete exactly once.
            event.complete(notification);
            NotificationSettings component = configLazy.getValue();
            String notificationId = notification.getNotificationId();
            attributes[0] = new Pair<>("notificationId", notificationId);
            String notificationTitle = notification.getTitle();
            attributes[1] = new Pair<>("notificationTitle", notificationTitle);
            Map<String, String> renderAttributes = MapsKt.mapOf(attributes);
            ((PushUserCaseImpl) component).userSettings.getValue().getClass();
            // A LinkedHashMap keeps eventName first, followed by the id and the title.
            Map allEventAttributes = new LinkedHashMap<>();
            allEventAttributes.put("eventName", "Push Notification Render");
            allEventAttributes.putAll(renderAttributes);
            NewRelic.recordCustomEvent("Push", "Push Notification Render", allEventAttributes);
            return;
        }
        // Completing with null withholds the notification from display.
        event.complete(null);
        ((PushUserCaseImpl) configLazy.getValue()).userSettings.getValue().getClass();
        Map<String, Object> allEventAttributes = new LinkedHashMap<>();
        allEventAttributes.put("errorMessage", "Notification Not Enabled");
        // The error is recorded under the same "Push" event type as successful renders.
        NewRelic.recordCustomEvent("Push", "Error", allEventAttributes);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
