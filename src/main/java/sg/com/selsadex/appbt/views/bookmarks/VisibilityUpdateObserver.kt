package sg.com.selsadex.appbt.views.bookmarks

import android.view.View
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment

/**
 * The podcast player's state changes may show the activity's bottom navigation (a skip does);
 * while [fragment] is shown, this puts the bar back as the fragment wants it.
 */
class VisibilityUpdateObserver(private val fragment: BaseFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.activity?.findViewById<View?>(R.id.bottomNavigationView)?.visibility =
            if (fragment.isBottomNavVisible()) View.VISIBLE else View.GONE
    }
}
