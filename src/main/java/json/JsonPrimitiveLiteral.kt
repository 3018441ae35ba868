/*
 * JsonPrimitive whose content is the body's toString and whose string-ness comes from quoted.
 * Equality and hashing use both, so a quoted "1" and an unquoted 1 are not equal. toString returns
 * the raw content when unquoted, and otherwise builds the text through t_2.a.
 */
package json

import java.io.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.t_2

class JsonPrimitiveLiteral(body: Serializable, val quoted: Boolean) : JsonPrimitive() {
    override val content = body.toString()
    override val isString get() = quoted

    /**
     * Always null; nothing in this class assigns it.
     */
    val descriptor: SerialDescriptor? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as JsonPrimitiveLiteral

        if (quoted != other.quoted) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quoted.hashCode()
        // Hashes quoted and content the same way equals compares them, keeping equal objects'
        // hashes equal.
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        val cont = content
        return if (quoted)
            buildString { t_2.a(cont, this) }
        else
            cont
    }
}
