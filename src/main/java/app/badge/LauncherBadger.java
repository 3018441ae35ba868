/*
 * Contract for launcher-specific badge writers: each lists the launchers it supports and sets a
 * count on a component, throwing ShortcutBadgeException on failure.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface LauncherBadger {

    List getSupportLaunchers();

    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

}
