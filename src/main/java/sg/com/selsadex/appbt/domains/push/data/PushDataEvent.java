package sg.com.selsadex.appbt.domains.push.data;

import events.BaseEvent;

/**
 * Adds no fields, so listeners can only tell it apart from other BaseEvents by its type.
 */
public final class PushDataEvent extends BaseEvent
{
}
