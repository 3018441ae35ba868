/*
 * Holds the inputs of one EPaperHomeScreen call: the view models, modifier, date-keyed string map
 * and four screen lambdas. Three of those lambdas take a Composer and an Int, while the tile view
 * also takes a leading Any argument. Invoking the slot with a Composer makes the same call again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import epaper.data2.DateKeyedMap
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperViewModels

internal class EPaperHomeScreenSlot(
    private val uiState: EPaperViewModels,
    private val modifier: Modifier,
    private val data: DateKeyedMap<String>,
    private val ePaperOnboardingScreen: Function2<Composer?, Int, Unit>,
    private val ePaperCoverScreen: Function2<Composer?, Int, Unit>,
    private val ePaperDownloadsScreen: Function2<Composer?, Int, Unit>,
    private val ePaperTileViewScreen: Function3<Any, Composer?, Int, Unit>,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // The screen lambdas are forwarded as stored, so EPaperHomeScreen receives the identical
        // content functions each time. changed or 1 goes through updateChangedFlags.
        EPaperHomeScreen(
            uiState,
            modifier,
            data,
            ePaperOnboardingScreen,
            ePaperCoverScreen,
            ePaperDownloadsScreen,
            ePaperTileViewScreen,
            composer,
            updateChangedFlags(changed or 1),
            defaultBits
        )
    }
}
