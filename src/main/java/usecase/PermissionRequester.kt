package usecase

/**
 * Whether the user lets the app send push notifications (the settings' notification toggle, off
 * while the system blocks them).
 */
interface PermissionRequester {
    fun isNotificationEnabled(): Boolean
}
