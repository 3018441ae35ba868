/*
 * Forwards changes of the video autoplay setting to a callback; other preference keys are ignored.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import android.content.SharedPreferences
import sg.com.selsadex.appbt.data.db.repo.account.AccountRepo

class VideoAutoplayListener(
    val onChange: (Boolean) -> Unit,
    val settingsUseCase: SettingsVideoAutoplayUseCase,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPref: SharedPreferences?, key: String?) {
        if (key == AccountRepo.SettingKeys.TOGGLE_VIDEO_AUTOPLAY.key) {
            // Reads through the use case's store rather than the SharedPreferences argument, and a
            // missing value counts as true.
            val newState: Boolean = settingsUseCase.accountRepo.getBoolean(AccountRepo.SettingKeys.TOGGLE_VIDEO_AUTOPLAY.key, true)
            onChange.invoke(newState)
        }
    }
}
