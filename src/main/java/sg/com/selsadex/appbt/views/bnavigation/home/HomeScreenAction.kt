package sg.com.selsadex.appbt.views.bnavigation.home

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen's actions (app.ui.helpers.UiHelpers HomeViewPagerContent). Kind 0, the app
 * bar's search button, opens the search screen.
 */
class HomeScreenAction(val kind: Int, val scope: CoroutineScope, val context: Context) : () -> Unit {
    override fun invoke() {
        openSearchAction(context)
    }
}
