package sg.com.selsadex.appbt.domains.push.data

/**
 * An event of the push layer that the main screen hears about (see [PushEventListener]).
 */
abstract class BaseEvent
