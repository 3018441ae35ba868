package navigation

import android.content.Context
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks

/**
 * The static form in which callers open a titled in-app page: NavigationCallbacks.openWebView. mask
 * is the default-argument mask of the call site; every argument is given, so it changes nothing.
 */
object NavigationUtils {
    @JvmStatic
    fun openPage(navigation: NavigationCallbacks, context: Context, url: String, title: String?, mask: Int) {
        navigation.openWebView(context, url, title)
    }
}
