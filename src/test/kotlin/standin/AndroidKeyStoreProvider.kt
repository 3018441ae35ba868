/*
 * Keys live in one companion map shared by every Store and every AesGenerator. A key generated
 * under an alias is therefore found at once through any KeyStore instance of this provider, and it
 * stays for the JVM's life unless deleted. A generator must be initialised with a parameter spec
 * before generateKey; the key it then makes is stored under the spec's alias.
 */
package standin

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * A test stand-in for the device's key store ("AndroidKeyStore"), which Robolectric lacks: secret keys
 * held in memory by alias, and an AES key generator that takes Android's KeyGenParameterSpec. The
 * keys are plain JDK AES keys, so the JDK's own ciphers use them. Registered for every test JVM by
 * src/test/resources/android-keystore.security (surefire's argLine).
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Test stand-in for the Android key store") {
    init {
        // The JCA looks up a service by "type.algorithm" and instantiates the named class by
        // reflection through its no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * Loading reads nothing, and it accepts a null stream or any password; keys already in the
         * map remain.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // The cast throws ClassCastException for any key that is not a SecretKey. An existing
            // entry under the same alias is replaced.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) { throw UnsupportedOperationException() }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { throw UnsupportedOperationException() }
        /**
         * No certificates are ever held, so every certificate query reports none.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) { throw UnsupportedOperationException() }
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Null until engineInit(params, random) runs; the other two init forms throw, so a spec is
         * the only way to configure the generator.
         */
        private var spec: AlgorithmParameterSpec? = null

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params }
        override fun engineInit(random: SecureRandom?) { throw UnsupportedOperationException() }
        override fun engineInit(keysize: Int, random: SecureRandom?) { throw UnsupportedOperationException() }

        // The spec is read reflectively: Robolectric's sandbox loads its own KeyGenParameterSpec class.
        override fun engineGenerateKey(): SecretKey {
            // Throws NullPointerException if generateKey is called before the generator was
            // initialised with a spec.
            val spec = spec!!
            val alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            val size = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
            // The key comes from the JDK's SunJCE AES generator at the spec's size (for example,
            // 256 gives a 32-byte key); the SecureRandom passed to init is not used. An existing
            // key under the alias is overwritten.
            return KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey().also { keys[alias] = it }
        }
    }

    companion object {
        /**
         * Shared by the whole JVM and never cleared here, so keys created by one test remain
         * visible to later ones.
         */
        val keys = ConcurrentHashMap<String, SecretKey>()
    }
}
