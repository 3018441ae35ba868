package sg.com.selsadex.appbt.pushnotification.onesignal.subscription;

/**
 * Marker interface with no methods, implemented by the Koin-backed subscription classes.
 */
public interface SubscriptionHandler {
}
