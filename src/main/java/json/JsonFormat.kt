/*
 * Base class for a string JSON format holding a JsonConfig and a SerializersModule.
 * decodeFromString parses the whole string with a StreamingJsonDecoder in object mode, then
 * requires the lexer to be at end of input, so trailing text fails instead of being ignored.
 * encodeToString writes into a TextBuffer whose char array comes from a shared pool when one is
 * available, or a new 128-char array otherwise. The companion Default is a ready instance with
 * fixed configuration and the module from DefaultConfig.defaults.
 */
package json

import app.config.DefaultConfig
import holders.ArticleDetailsActivityHolder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.modules.SerializersModule
import text.TextBuffer

abstract class JsonFormat(val configuration: JsonConfig, override val serializersModule: SerializersModule) :
    StringFormat {


    @JvmField
    val arrayPool: ArticleDetailsActivityHolder = ArticleDetailsActivityHolder(7)

    /**
     * Deserializes the given JSON [string] using the given [deserializer].
     * Fails if input is left over after the decoded value.
     */



    final override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        val input = androidx.compose.ui.graphics.h_2(string)
        val result = StreamingJsonDecoder(this, WriteMode.OBJ, input, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)

        // 10 is the lexer's end-of-input token
        if(input.e()!= 10){
            androidx.compose.ui.graphics.h_2.n(input,"Expected EOF after parsing, but had "+string[input.b-1]+" instead",0,null,6);
            throw NullPointerException()
        }

        return result
    }

    /**
     * Serializes [value] into JSON using the given [serializer].
     */

    final override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        val result = TextBuffer(6, false)
        val pool = kotlinx.serialization.json.internal.c_2.c
        // Reuse a pooled char buffer when one is available
        val chars = synchronized(pool) {
            @Suppress("UNCHECKED_CAST")
            val arrays = pool.b as ArrayDeque<CharArray>
            val pooled = if (arrays.isEmpty()) null else arrays.removeLast()
            if (pooled != null) {
                pool.a -= pooled.size
            }
            pooled
        }
        // When the pool is empty, a fresh 128-char buffer is used.
        result.buffer = chars ?: CharArray(128)
        try {
            kotlinx.serialization.json.internal.j_2.k(this, result, serializer, value)
            return result.toString()
        } finally {
            // Runs in finally, so the buffer is released whether serialization succeeds or throws.
            result.release()
        }
    }

    /**
     * Lets callers use the companion directly, as JsonFormat.encodeToString(...), without creating
     * a subclass.
     */
    public companion object Default : JsonFormat(
        JsonConfig(
            false, false, false, false, false, true, "    ", false, false,
            "type", false, true, false, false,
            ClassDiscriminatorMode.POLYMORPHIC,
        ),
        DefaultConfig.defaults
    )
}
