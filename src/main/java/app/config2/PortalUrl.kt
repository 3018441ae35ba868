package app.config2

import android.preference.PreferenceManager

/**
 * The portal URL of the reader settings, read from the default preferences.
 */
object PortalUrl {

    private const val PORTAL_URL_PREFERENCE = "<portal url preference not read>"

    @kotlin.jvm.JvmStatic
    fun getPortalUrl(context: android.content.Context): String {
        val key = context.getString(2132083678) ?: ""
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        var portalUrl = preferences.getString(key, PORTAL_URL_PREFERENCE)
        if (portalUrl != null && preferences.contains(portalUrl)) {
            // A stored value that names another preference is looked up again as a key
            portalUrl = preferences.getString(portalUrl, "")
        }
        // Null, empty or whitespace-only values fall back to the constant, which is returned
        // as is without a slash. "host/path" becomes "host/path/".
        if (portalUrl == null || portalUrl.trim { it <= ' ' }.isEmpty()) {
            portalUrl = PORTAL_URL_PREFERENCE
        }
        // Add a trailing slash to a real url
        return if (portalUrl.isNotEmpty() && !portalUrl.endsWith("/") && portalUrl != PORTAL_URL_PREFERENCE) {
            "$portalUrl/"
        } else {
            portalUrl
        }
    }
}
