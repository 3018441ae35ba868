package app.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.MasterKey
import androidx.security.crypto.b_2
import coil.network.f_2
import compat.KeystoreCompat
import java.security.KeyStore

class SecurePreferences(val context: Context) {

    /**
     * If opening fails, the master key entry is deleted, the stored file wiped and opening retried
     * once; a second failure falls back to ArgumentSpec().
     */
    val prefs: SharedPreferences = try {
        openEncryptedPrefs()
    } catch (e: Exception) {
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null)
            // Entries already in the file were written under the removed key, so the file is
            // cleared before reopening with a fresh one.
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)

            context.getSharedPreferences("secure-shared-prefs", Context.MODE_PRIVATE)
                .edit().clear().apply()

            openEncryptedPrefs()
        } catch (ignored: Exception) {
            // Encrypted storage is still unusable after resetting the master key
            ArgumentSpec()
        }
    }

    fun openEncryptedPrefs(): b_2 {
        val builder = f_2(context)

        // GCM mode is used without padding, under the default master key alias.
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        if (builder.d != null) {
            throw IllegalArgumentException("KeyGenParamSpec set after setting a KeyScheme")
        }
        // The spec's alias must equal the builder's alias, or opening fails with
        // IllegalArgumentException.
        val specAlias = KeystoreCompat.keystoreAlias(spec)
        val alias = builder.b as String
        if (alias != specAlias) {
            throw IllegalArgumentException(
                com.google.android.gms.internal.play_billing.a_2.l(
                    "KeyGenParamSpec's key alias does not match provided alias (",
                    alias,
                    " vs "
                ).append(KeystoreCompat.keystoreAlias(spec)).toString()
            )
        }
        builder.c = spec

        return b_2.a(
            context,
            "secure-shared-prefs",
            builder.f()
        )
    }
}
