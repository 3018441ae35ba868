/*
 * Push event type that extends BaseEvent and has no members of its own.
 */
package sg.com.selsadex.appbt.domains.push.data;


public final class PushDataEvent extends BaseEvent
{
}
