/*
 * A detail-screen state carrying a thrown error.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import states.EpaperDetailState

data class ErrorState(val exception: Throwable) : EpaperDetailState()
