@file:JvmName("EPaperComponentKt")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.compose
import epaper.data2.DateKeyedMap
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperViewModels

/**
 * The e-paper home screen of one publication: the onboarding screen while the state asks for it,
 * else the downloaded issues, the tile view of the editions (given the covers, data) or the cover of
 * the selected edition. Hand-driven (restart lambda EPaperHomeScreenSlot); Java calls it as
 * EPaperComponentKt.ePaperHomeScreen. defaultBits 2/8/16/32/64: modifier and the four screens take
 * their defaults (nothing drawn).
 */
@JvmName("ePaperHomeScreen")
fun EPaperHomeScreen(
    uiState: EPaperViewModels,
    modifier: Modifier?,
    data: DateKeyedMap<String>,
    ePaperOnboardingScreen: ((Composer, Int) -> Any?)?,
    ePaperCoverScreen: ((Composer, Int) -> Any?)?,
    ePaperDownloadsScreen: ((Composer, Int) -> Any?)?,
    ePaperTileViewScreen: ((DateKeyedMap<String>, Composer, Int) -> Any?)?,
    composer: Composer?,
    changed: Int,
    defaultBits: Int,
) {
    val c = composer!!.startRestartGroup(-1424651186)
    val usedModifier = if (defaultBits and 2 != 0 || modifier == null) Modifier else modifier
    val onboarding = if (defaultBits and 8 != 0 || ePaperOnboardingScreen == null) EPaperHomeScreenLambda1 else ePaperOnboardingScreen
    val cover = if (defaultBits and 16 != 0 || ePaperCoverScreen == null) EPaperHomeScreenLambda2 else ePaperCoverScreen
    val downloads = if (defaultBits and 32 != 0 || ePaperDownloadsScreen == null) EPaperHomeScreenLambda3 else ePaperDownloadsScreen
    val tileView = if (defaultBits and 64 != 0 || ePaperTileViewScreen == null) EPaperHomeScreenLambda4 else ePaperTileViewScreen
    val state = uiState as? EPaperMultiPubsUIState
    c.compose {
        Box(modifier = usedModifier.fillMaxSize()) {
            when {
                state?.showOnboardingScreen == true -> onboarding(currentComposer, 0)
                state?.showDownloadsScreen == true -> downloads(currentComposer, 0)
                state?.showTileView == true -> tileView(data, currentComposer, 0)
                else -> cover(currentComposer, 0)
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(
        EPaperHomeScreenSlot(uiState, modifier ?: Modifier, data, onboarding as (Composer?, Int) -> Unit, cover as (Composer?, Int) -> Unit,
            downloads as (Composer?, Int) -> Unit, tileView as (Any, Composer?, Int) -> Unit, changed, defaultBits)
    )
}
