package sg.com.selsadex.platform.android.epaper.viewmodels

import com.google.gson.reflect.TypeToken

/**
 * Type definition for the page data map stored in shared preferences.
 */
class PaperBoyPageDataMapType : TypeToken<Map<String, List<Any>>>()
