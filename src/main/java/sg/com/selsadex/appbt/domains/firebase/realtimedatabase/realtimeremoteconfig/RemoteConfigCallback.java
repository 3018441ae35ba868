/*
 * Callback handed a RealtimeRemoteConfigProvider and a String key on each result.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig;

public interface RemoteConfigCallback {
    void onResult(RealtimeRemoteConfigProvider realtimeRemoteConfigProvider, String key);
}
