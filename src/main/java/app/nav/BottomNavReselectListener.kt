package app.nav

import androidx.navigation.NavController
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavReselectListener(private val navController: NavController) : BottomNavigationView.OnNavigationItemReselectedListener {
	override fun onNavigationItemReselected(item: MenuItem) {
		// Only reselecting the home tab does anything; other tabs keep their stack.
		if (item.itemId != R.id.navHome) {
			return
		}

		// Pop the whole back stack before navigating to the item again
		while (navController.popBackStack()) {
		}

		// Runs after the stack is empty, so home becomes the only entry.
		navController.navigate(item.itemId)

	}
}
