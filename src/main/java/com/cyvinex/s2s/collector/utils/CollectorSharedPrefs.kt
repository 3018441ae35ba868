package com.cyvinex.s2s.collector.utils

import android.content.Context

import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {
    companion object {
        const val SHARED_PREFS_FILE: String = "Settings"

        /*SharedPrefs keys*/
        private const val ID = "sui_ac_id"
        private const val SUI_ID = "suiId"

        fun getCachedIDOrCreateNew(context: Context): String {
            val sharedPrefs = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            // A stored empty string counts as missing and is replaced by a fresh ID.
            var cachedID = sharedPrefs.getString(ID, "") ?: ""
            if (cachedID.isEmpty()) {
                cachedID = IDGen.generateID()

                // apply() writes asynchronously, so the new ID is returned before it is persisted;
                // if the process dies first, a later call generates a different ID.
                sharedPrefs.edit()
                    .putString(ID, cachedID)
                    .apply()
            }

            return cachedID
        }

        /**
         * Reads the stored SUI Id from the shared preferences.
         * @return JSON string representing the SUI Id if present. Otherwise null.
         */
        fun getCachedOldSuiJson(context: Context) : String? {
            val sharedPrefs = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            return sharedPrefs.getString(SUI_ID, null)
        }
    }
}
