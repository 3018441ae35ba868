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
     * Returns null unless overridden, so callers must check before using the task.
     */
    public Task getInitTask() {
        return null;
    }
}
