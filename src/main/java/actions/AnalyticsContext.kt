package actions

/**
 * The podcast player's presenter as the player views hold it (their setListener): the views hand
 * it to their click listeners, which use it as a PlayerActionHandler or BluetoothPlaybackHandler.
 */
interface AnalyticsContext
