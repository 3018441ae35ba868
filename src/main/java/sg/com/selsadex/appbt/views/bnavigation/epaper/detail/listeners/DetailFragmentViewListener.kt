/*
 * Holds an optional context and the detail view model, plus a PdfKeysHolder and
 * NavigationCallbacks injected as Koin Lazy values, which are resolved only when first read.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners

import android.content.Context

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pdfkeys.PdfKeysHolder

import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel

class DetailFragmentViewListener(
    val context: Context?,
    val viewModel: EPaperDetailViewModel
) : KoinComponent {

    val downloadRepository: Lazy<PdfKeysHolder> = inject()
    val navigationViewModel: Lazy<NavigationCallbacks> = inject()

}
