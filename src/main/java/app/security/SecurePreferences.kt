package app.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.MasterKey
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey.Builder
import java.security.KeyStore

class SecurePreferences(val context: Context) {

    /**
     * If opening fails, the master key entry is deleted, the stored file wiped and opening retried
     * once; a second failure is thrown to the caller.
     */
    val prefs: SharedPreferences = try {
        openEncryptedPrefs()
    } catch (e: Exception) {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // Entries already in the file were written under the removed key, so the file is
            // cleared before reopening with a fresh one.
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)

            context.getSharedPreferences("secure-shared-prefs", Context.MODE_PRIVATE)
                .edit().clear().apply()

            openEncryptedPrefs()
        } catch (ignored: Exception) {
            // Encrypted storage is still unusable after resetting the master key: the error is
            // passed on rather than storing values unencrypted
            throw ignored
        }
    }

    fun openEncryptedPrefs(): SharedPreferences {
        val builder = Builder(context)

        // GCM mode is used without padding, under the default master key alias.
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        // The builder refuses a spec whose alias is not its own, or a spec after a key scheme.
        builder.setKeyGenParameterSpec(spec)

        return EncryptedSharedPreferences.create(
            context,
            "secure-shared-prefs",
            builder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
