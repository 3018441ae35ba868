/*
 * Holds a kind code and a target object set by whichever constructor ran, and each method casts
 * target to the type it needs, so calling a method whose cast does not match the stored target
 * throws ClassCastException. The no-argument form stores a main-looper Handler for release, and
 * the Application form stores private preferences for loadPageDataMap. The TextBuffer form feeds
 * the write methods, and logEvent expects a Transport. The enabled flag means something different
 * in each of these paths.
 */
package app.adapter

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import text.TextBuffer
import kotlinx.serialization.json.internal.t_2

class ArticleMediaController {
    /**
     * Set to 0, 2, 4 or 5 by the typed constructors, or to any value through the Int constructor;
     * only toString reads it, and only 4 changes its output.
     */
    val kind: Int
    var target: Any? = null
    var enabled: Boolean = false

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor() {
        this.kind = 0
        this.target = Handler(Looper.getMainLooper(), HandlerCallback(0))
    }

    constructor(context: Application) {
        this.kind = 5
        val prefs = context.getSharedPreferences("epaper_prefs", Context.MODE_PRIVATE)
        this.target = prefs
        // Falls back to true when the key has never been written.
        this.enabled = prefs.getBoolean("show_onboarding_screen", true)
    }

    constructor(target: Any?, enabled: Boolean) {
        this.kind = 4
        this.target = target
        this.enabled = enabled
    }

    constructor(buffer: TextBuffer) {
        this.kind = 2
        this.target = buffer
        this.enabled = true
    }

    fun loadPageDataMap(): Map<*, *> {
        // A missing key gives the default, and a null or empty value gives an empty map without
        // calling Gson.
        val string = (this.target as SharedPreferences).getString("paper_boy_page_data_map", "")
        return if (string != null && string.isNotEmpty()) {
            val jsonString = string
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val gson = Gson()
            // With an untyped value type, Gson returns nested objects as maps and JSON numbers as
            // Double.
            GsonInstrumentation.fromJson<Map<*, *>>(gson, jsonString, type)
        } else {
            emptyMap<Any, Any>()
        }
    }

    fun enable() {
        this.enabled = true
    }

    fun disable() {
        this.enabled = false
    }

    /**
     * Has the same effect as disable.
     */
    fun suspend() {
        this.enabled = false
    }

    /**
     * Byte, int and short values are widened to Long and appended as decimal text, so -5 appends
     * "-5".
     */
    fun writeByte(b: Byte) {
        (this.target as TextBuffer).append(b.toLong().toString())
    }

    fun writeChar(c: Char) {
        val buffer = this.target as TextBuffer
        // Room is reserved before chars is read, because growing the buffer may replace the array.
        buffer.ensureCapacity(buffer.position, 1)
        val charArray = buffer.chars as CharArray
        val pos = buffer.position
        buffer.position = pos + 1
        charArray[pos] = c
    }

    fun writeInt(i: Int) {
        (this.target as TextBuffer).append(i.toLong().toString())
    }

    fun writeLong(l: Long) {
        (this.target as TextBuffer).append(l.toString())
    }

    fun writeRaw(v: String) {
        (this.target as TextBuffer).append(v)
    }

    fun writeShort(s: Short) {
        (this.target as TextBuffer).append(s.toLong().toString())
    }

    fun writeEscapedString(value: String) {
        val buffer = this.target as TextBuffer
        // Reserves space for the value and both quotes, so the whole value can be copied before
        // any char is checked.
        val length = value.length + 2
        buffer.ensureCapacity(buffer.position, length)
        val chars = buffer.chars as CharArray
        val pos = buffer.position
        val start = pos + 1
        chars[pos] = '\"'
        val strLen = value.length
        value.toCharArray(chars, start, 0, strLen)
        val end = strLen + start
        var i = start
        while (true) {
            if (i < end) {
                val ch = chars[i]
                val b = t_2.b
                // A char outside the table, or one whose entry is 0, stays as it is. An entry of 1
                // means the char is replaced by a string from t_2.a, and any other entry is
                // written as a backslash followed by that entry as a char.
                if (ch.toInt() >= b.size || b[ch.toInt()].toInt() == 0) {
                    i++
                    continue
                }
            } else {
                // Nothing needed escaping, so a 2-char value takes exactly 4 slots.
                chars[end] = '\"'
                buffer.position = end + 1
                return
            }
            // A character needs escaping: rewrite the value from here on, i is the output position
            val strLen2 = value.length
            // Maps the output slot back to the value index. If the first flagged char sits at
            // start+3, j becomes 2 here and 3 after the increment, so value[3] is read again from
            // the source.
            var j = i - start - 1
            while (true) {
                j++
                if (j < strLen2) {
                    // Two slots cover the backslash case, and the replacement case reserves its
                    // own length. Because i is passed explicitly, position only has to be right at
                    // return.
                    buffer.ensureCapacity(i, 2)
                    val ch2 = value[j]
                    val b2 = t_2.b
                    if (ch2.toInt() < b2.size) {
                        val escape = b2[ch2.toInt()]
                        if (escape.toInt() == 0) {
                            val charArray2 = buffer.chars as CharArray
                            val pos2 = i
                            i++
                            charArray2[pos2] = ch2
                        } else if (escape.toInt() == 1) {
                            val replacement = t_2.a[ch2.toInt()]!!
                            buffer.ensureCapacity(i, replacement.length)
                            (buffer.chars as CharArray).let {
                                replacement.toCharArray(it, i, 0, replacement.length)
                            }
                            i += replacement.length
                            buffer.position = i
                        } else {
                            val charArray3 = buffer.chars as CharArray
                            charArray3[i] = '\\'
                            charArray3[i + 1] = escape.toInt().toChar()
                            i += 2
                            buffer.position = i
                        }
                    } else {
                        val charArray4 = buffer.chars as CharArray
                        val pos4 = i
                        i++
                        charArray4[pos4] = ch2
                    }
                    continue
                } else {
                    // Reserves one slot for the closing quote after the last rewritten char.
                    buffer.ensureCapacity(i, 1)
                    (buffer.chars as CharArray)[i] = '\"'
                    buffer.position = i + 1
                    return
                }
            }
        }
    }

    @Synchronized
    fun release(handler: CoverActionHandler, z: Boolean) {
        // When the flag is off and z is false, the handler is recycled at once on the calling
        // thread, with the flag raised during the call. Otherwise it is posted as message 1 to the
        // main-looper Handler.
        if (!this.enabled && !z) {
            this.enabled = true
            handler.recycle()
            this.enabled = false
            return
        }
        (this.target as Handler).obtainMessage(1, handler).sendToTarget()
    }

    fun onReset() {
    }

    fun onDestroy() {
    }

    fun logEvent(event: zzhe) {
        // A set flag drops the event with a log line. Otherwise any Throwable from send is logged
        // and swallowed.
        if (this.enabled) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (this.target as Transport).send(Event.ofData(event))
        } catch (th: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 4 prints a fixed word when enabled, and otherwise prints the target's text,
            // which is "null" for a null target.
            4 -> if (enabled) "FALL_THROUGH" else target.toString()
            else -> super.toString()
        }
    }
}
