/*
 * Listener with one callback, which receives each event as a BaseEvent.
 */
package sg.com.selsadex.appbt.domains.push.data;


public interface PushEventListener
{
    void onEvent(BaseEvent event);
}
