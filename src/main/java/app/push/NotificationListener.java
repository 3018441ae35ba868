/*
 * Single-method callback that is handed a notification payload.
 */
package app.push;

import sg.com.selsadex.appbt.pushnotification.firebase.model.NotificationPayload;

public interface NotificationListener {

  void onNotification(NotificationPayload payload);
}
