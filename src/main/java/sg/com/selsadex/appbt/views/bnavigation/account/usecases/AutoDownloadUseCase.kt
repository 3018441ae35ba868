/*
 * Holds the preferences store given at construction and defines no behaviour.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.usecases

import app.prefs.PreferencesStore

class AutoDownloadUseCase(
    val accountRepo: PreferencesStore,
)
