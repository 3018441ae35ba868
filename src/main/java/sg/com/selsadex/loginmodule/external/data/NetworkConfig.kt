/*
 * Holds an endpoint and a certificate map built by chaining addSslCertificate, where a repeated
 * key replaces the earlier certificate.
 */
package sg.com.selsadex.loginmodule.external.data

class NetworkConfig(val endPoint: String = "") {

    private var mapSslCertificate = hashMapOf<String, String>()

    fun addSslCertificate(key: String, certificate: String): NetworkConfig {
        mapSslCertificate[key] = certificate
        return this
    }

    /**
     * Returns the backing map itself as a read-only view, so later additions show through it.
     */
    val sslCertificates: Map<String, String>
        get() = mapSslCertificate
}
