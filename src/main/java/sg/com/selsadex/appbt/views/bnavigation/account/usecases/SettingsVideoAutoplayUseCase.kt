/*
 * Holds the preference store and a listener that must be assigned before it is read.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import app.prefs.PreferencesStore

class SettingsVideoAutoplayUseCase(
    val accountRepo: PreferencesStore,
) {
    lateinit var listener: VideoAutoplayListener
}
