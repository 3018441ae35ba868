package usecase

/** Whether the settings list shows the downloaded e-papers row (SettingsDownloadedUseCaseImpl). */
interface SettingsDownloadedUseCase {
    suspend fun shouldShowDownloaded(): Boolean
}
