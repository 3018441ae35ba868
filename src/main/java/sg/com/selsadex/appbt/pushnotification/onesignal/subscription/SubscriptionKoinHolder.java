/*
 * SubscriptionHandler whose only behaviour is returning the Koin container through KoinComponent's
 * default lookup.
 */
package sg.com.selsadex.appbt.pushnotification.onesignal.subscription;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SubscriptionKoinHolder implements SubscriptionHandler, KoinComponent {

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
