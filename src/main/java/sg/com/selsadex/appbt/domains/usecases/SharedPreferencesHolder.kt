/*
 * Wraps one SharedPreferences instance in a read-only property.
 */
package sg.com.selsadex.appbt.domains.usecases

import android.content.SharedPreferences

class SharedPreferencesHolder(val sharedPreferences: SharedPreferences)
