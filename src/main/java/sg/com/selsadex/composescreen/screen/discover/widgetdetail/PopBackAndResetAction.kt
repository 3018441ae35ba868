package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.navigation.NavController

/**
 * Pops the back stack and then resets the selected cinema.
 * Both action types behave the same.
 */
class PopBackAndResetAction(
    val navController: NavController,
    val onResetSelectedCinema: () -> Unit,
    val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                // The pop runs before the reset. An exception from popBackStack skips
                // onResetSelectedCinema.
                navController.popBackStack()
                onResetSelectedCinema()
            }
            else -> {
                navController.popBackStack()
                onResetSelectedCinema()
            }
        }
    }
}
