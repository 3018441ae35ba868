package decrypt

import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Decrypts an e-paper PDF with its publication's key (AES); a wrong or empty key throws. */
class PdfDecryptor(private val kind: Int) {
    fun decrypt(stream: InputStream, key: String): ByteArray {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return stream.use { cipher.doFinal(it.readBytes()) }
    }
}
