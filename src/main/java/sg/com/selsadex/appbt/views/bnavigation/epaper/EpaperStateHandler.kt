/*
 * Single-argument callback whose handling is fixed by branch, and value must have the type that
 * branch casts to or a ClassCastException is thrown. Branch 0 takes a download state, branches 2
 * and 3 take a Boolean for the onboarding bottom sheet, and branch 4 takes the show-onboarding
 * flag. Branch 1 and all others take a Paper Boy event and send it to processAnalytics.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper

import kotlinx.coroutines.flow.update
import paperboy.PaperBoyEvent
import sg.com.selsadex.platform.android.epaper.PaperBoyDownloadState

class EpaperStateHandler(private val viewModel: ExtendedEpaperViewModel, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // Only a Failed state changes the UI state. Any other state leaves the current
                // error fields as they are.
                when (val state = value as PaperBoyDownloadState) {
                    is PaperBoyDownloadState.Failed -> {
                        val error = state.error
                        viewModel._uiState.update {
                            it.copy(
                                errorCode = error.errorCode,
                                errorState = error.toString()
                            )
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val paperBoyEvent = value as PaperBoyEvent
                viewModel.processAnalytics(paperBoyEvent)
            }
            2, 3 -> {
                val isSettingsRelated = value as Boolean
                viewModel.setOnboardingBottomSheet(isSettingsRelated)
            }
            4 -> {
                val shouldShow = value as Boolean
                viewModel._uiState.update { it.copy(showOnboardingScreen = shouldShow) }
                // The flag is also stored under "show_onboarding_screen". apply() writes it to
                // disk asynchronously, while the UI state update takes effect immediately.
                viewModel.appConfig.sharedPreferences.edit()
                    .putBoolean("show_onboarding_screen", shouldShow).apply()
            }
            else -> {
                val paperBoyEvent = value as PaperBoyEvent
                viewModel.processAnalytics(paperBoyEvent)
            }
        }
    }
}
