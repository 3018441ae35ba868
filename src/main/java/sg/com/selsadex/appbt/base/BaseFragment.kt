package sg.com.selsadex.appbt.base

import androidx.fragment.app.Fragment
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker
import sg.com.selsadex.platformdata.enums.VisibleScreen

/**
 * The app's fragments. Each says how the host should frame it (toolbar, bottom navigation, back
 * press, pull to refresh, full screen) and which page and screen it is; the defaults suit a plain
 * tab screen.
 */
open class BaseFragment : Fragment() {

    open val page: WelredorPageTracker.Page? = null

    open var pageVisible: Boolean = false

    open fun isToolbarVisible(): Boolean = true

    open fun isBottomNavVisible(): Boolean = true

    open fun allowsBackNavigation(): Boolean = true

    open fun isSwipeRefreshEnabled(): Boolean = true

    open fun isFullScreen(): Boolean = false

    open fun getVisibleScreen(): VisibleScreen? = null
}
