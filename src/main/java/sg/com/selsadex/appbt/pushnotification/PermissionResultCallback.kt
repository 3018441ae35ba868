package sg.com.selsadex.appbt.pushnotification

// Forwards a permission result to the helper's current launcher callback
class PermissionResultCallback(
    val owner: NotificationPermissionHelper,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        // Both branches make the same call, so mode does not change the result. onLauncherCallback
        // must already be set.
        when (mode) {
            0 -> owner.onLauncherCallback.invoke(isGranted)
            else -> owner.onLauncherCallback.invoke(isGranted)
        }
    }
}
