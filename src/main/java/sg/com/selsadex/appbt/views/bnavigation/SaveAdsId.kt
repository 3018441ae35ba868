/*
 * Starts the ads id update in viewModelScope, so clearing the view model cancels it.
 */
package sg.com.selsadex.appbt.views.bnavigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainActivityViewModel.saveAdsId() {
    viewModelScope.launch {
        retrieveAdsIdUseCase.updateAdsId()
    }
}
