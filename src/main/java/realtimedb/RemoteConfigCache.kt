package realtimedb

/**
 * Held by [RemoteConfigListeners] for the time the remote settings' listeners are registered.
 */
class RemoteConfigCache
