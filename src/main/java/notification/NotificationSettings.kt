package notification

/**
 * What the push layer (received messages, notifications, topics) takes from Koin; the app's
 * PushComponent provides it.
 */
interface NotificationSettings
