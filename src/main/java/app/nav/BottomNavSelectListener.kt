/*
 * On each bottom-navigation selection, marks the tab through DefaultBottomNavViewUtils, then
 * navigates to the destination whose id equals the menu item id, and returns true so the item is
 * shown as selected.
 */
package app.nav

import android.view.MenuItem
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.utils.DefaultBottomNavViewUtils

class BottomNavSelectListener(private val bottomNavView: BottomNavigationView, private val navController: NavController) : BottomNavigationView.OnNavigationItemSelectedListener, KoinComponent {
	private val navTracker = DefaultBottomNavViewUtils()

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		val menuId = item.itemId
		navTracker.selectTab(bottomNavView, menuId)
		navController.navigate(item.itemId)
		return true
	}
}
