package sg.com.selsadex.appbt.pushnotification.provider;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public abstract class PushProvider {
    public String getProviderName() {
        return "";
    }

    public abstract void onMessageReceived(Context context, Map data);

    public String getAppId() {
        return "";
    }

    public abstract void setEnabled(boolean isEnabled);

    /**
     * Whether this provider delivers pushes; false unless overridden.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * The device's messaging token at this provider, empty unless overridden.
     */
    public String getPushToken() {
        return "";
    }

    /**
     * The device's OneSignal id, empty unless overridden.
     */
    public String getOneSignalId() {
        return "";
    }

    /**
     * Returns null unless overridden, so callers must check before using the task.
     */
    public Task getInitTask() {
        return null;
    }
}
