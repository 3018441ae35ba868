/*
 * Decides whether a downloaded-content entry should appear by checking for at least one stored
 * download. The injected e-paper v2 flag picks the source: the PaperBoy's downloaded issues when
 * on, the PDF repository count otherwise.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.repo.DownloadedPdfRepoImpl
import sg.com.selsadex.platform.android.epaper.PaperBoy
import usecase.SettingsDownloadedUseCase

class SettingsDownloadedUseCaseImpl(
    private val downloadedPdfRepo: DownloadedPdfRepoImpl,
    private val paperBoy: PaperBoy,
) : SettingsDownloadedUseCase, KoinComponent {
    
    /**
     * Boolean bound in Koin under the flag's key name and resolved lazily on first read.
     */
    private val epaperV2Enabled: Boolean by inject(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.key))
    
    override suspend fun shouldShowDownloaded(): Boolean {
        return try {
            if (epaperV2Enabled) {
                paperBoy.getDownloadedIssues().isNotEmpty()
            } else {
                downloadedPdfRepo.pdfCount() != 0
            }
        } catch (e: Exception) {
            false
        }
    }
}
