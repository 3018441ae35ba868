package sg.com.selsadex.appbt.views.bnavigation.account.usecases

/**
 * Groups the settings use cases; the last parameter is not stored as a property.
 */
class SettingsUseCases(
    val appearanceUseCase: AppearanceUseCase,
    val autoDownloadUseCase: AutoDownloadUseCase,
    val settingsVideoAutoplayUseCase: SettingsVideoAutoplayUseCase,
    firebaseDebugUseCase: AccountUseCases,
) {
    /** The stored settings that the article's read-aloud speed is read from (ArticleSpeechController). */
    val accountSettings: AppearanceUseCase get() = appearanceUseCase
}
