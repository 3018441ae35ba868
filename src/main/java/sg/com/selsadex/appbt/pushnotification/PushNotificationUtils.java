/*
 * Final class with no members.
 */
package sg.com.selsadex.appbt.pushnotification;

public final class PushNotificationUtils {
}
