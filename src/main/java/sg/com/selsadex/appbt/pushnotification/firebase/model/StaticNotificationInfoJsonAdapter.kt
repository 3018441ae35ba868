/*
 * Converts StaticNotificationInfo to and from JSON objects with the four keys in options,
 * delegating each value to an adapter taken from the Moshi instance. fromJson reads keys in any
 * order and skips unknown ones. It records in a bit mask which of the defaulted properties,
 * importance and smallIcon, appeared. When both appeared it calls the primary constructor
 * directly; otherwise it calls, through reflection, the constructor that takes a default mask, so
 * absent properties get their declared defaults. That constructor is looked up once and cached in
 * constructorRef.
 */
package sg.com.selsadex.appbt.pushnotification.firebase.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelID
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelName

@Suppress("unused")
internal class StaticNotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StaticNotificationInfo>() {
    /**
     * Key order fixes the indices selectName returns: 0 to 3 map to the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("notificationChannelID", "notificationChannelName", "importance", "smallIcon")

    private val notificationChannelIDAdapter: JsonAdapter<NotificationChannelID> =
        moshi.adapter(NotificationChannelID::class.java, emptySet(), "notificationChannelID")

    private val notificationChannelNameAdapter: JsonAdapter<NotificationChannelName> =
        moshi.adapter(NotificationChannelName::class.java, emptySet(), "notificationChannelName")

    /**
     * Uses the boxed Integer type so a JSON null is accepted for importance, unlike intAdapter,
     * which is for the primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "importance")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "smallIcon")

    @Volatile
    private var constructorRef: Constructor<StaticNotificationInfo>? = null

    override fun fromJson(reader: JsonReader): StaticNotificationInfo {
        var notificationChannelID: NotificationChannelID? = null
        var notificationChannelName: NotificationChannelName? = null
        var importance: Int? = null
        // Placeholder; it is used only when the smallIcon key was read, since otherwise its mask
        // bit stays set and the declared default applies.
        var smallIcon: Int = 0
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    notificationChannelID = notificationChannelIDAdapter.fromJson(reader)
                    if (notificationChannelID == null) {
                        // A JSON null for a non-null property fails here at once, while an absent
                        // key is reported only after the object ends.
                        throw Util.unexpectedNull("notificationChannelID", "notificationChannelID", reader)
                    }
                }

                1 -> {
                    notificationChannelName = notificationChannelNameAdapter.fromJson(reader)
                    if (notificationChannelName == null) {
                        throw Util.unexpectedNull("notificationChannelName", "notificationChannelName", reader)
                    }
                }

                2 -> {
                    importance = nullableIntAdapter.fromJson(reader)
                    // Clears bit 2, for the third constructor parameter, so importance is taken
                    // from the JSON even when the value read was null.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    smallIcon = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("smallIcon", "smallIcon", reader)
                    // Clears bit 3, for smallIcon, the fourth parameter.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both defaulted keys appeared; with only
        // importance present, mask is 0xfffffffb and the reflective path runs instead.
        if (mask == 0xfffffff3.toInt()) {
            return StaticNotificationInfo(
                notificationChannelID = notificationChannelID ?: throw Util.missingProperty(
                    "notificationChannelID",
                    "notificationChannelID",
                    reader
                ),
                notificationChannelName = notificationChannelName ?: throw Util.missingProperty(
                    "notificationChannelName",
                    "notificationChannelName",
                    reader
                ),
                importance = importance,
                smallIcon = smallIcon
            )
        } else {
            // The parameter types are the four properties, then the int mask, then the marker; a
            // set mask bit makes this constructor use the declared default for that parameter
            // instead of the value passed.
            val localConstructor = constructorRef ?: StaticNotificationInfo::class.java.getDeclaredConstructor(
                NotificationChannelID::class.java,
                NotificationChannelName::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            @Suppress("NewApi")
            return localConstructor.newInstance(
                notificationChannelID ?: throw Util.missingProperty(
                    "notificationChannelID",
                    "notificationChannelID",
                    reader
                ),
                notificationChannelName ?: throw Util.missingProperty(
                    "notificationChannelName",
                    "notificationChannelName",
                    reader
                ),
                importance,
                smallIcon,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StaticNotificationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key, including importance when it is null, in the same order as options.
        writer.beginObject()
        writer.name("notificationChannelID")
        notificationChannelIDAdapter.toJson(writer, value.notificationChannelID)
        writer.name("notificationChannelName")
        notificationChannelNameAdapter.toJson(writer, value.notificationChannelName)
        writer.name("importance")
        nullableIntAdapter.toJson(writer, value.importance)
        writer.name("smallIcon")
        intAdapter.toJson(writer, value.smallIcon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StaticNotificationInfo)"
}
