package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ItemGroupInfo].
 *
 * - A null value in the JSON is kept as null
 * - A field missing from the JSON takes the default value of [ItemGroupInfo]
 *
 * JSON Mapping:
 * - JSON: "containerName" → Kotlin: [ItemGroupInfo.containerName]
 * - JSON: "itemType" → Kotlin: [ItemGroupInfo.itemType]
 */
class ItemGroupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ItemGroupInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("containerName", "itemType")
    /**
     * This adapter is nullable, so an explicit JSON null is stored as null. It is neither rejected
     * nor replaced by "".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "containerName")

    @Volatile
    private var constructorRef: Constructor<ItemGroupInfo>? = null

    override fun fromJson(reader: JsonReader): ItemGroupInfo {
        var containerName: String? = null
        var itemType: String? = null
        // a cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    containerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    itemType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -4 means bits 0 and 1 were both cleared, so both keys were present, even if their values
        // were null.
        if (mask == -4) {
            return ItemGroupInfo(
                containerName = containerName,
                itemType = itemType
            )
        }

        // some properties are missing: use the constructor that fills in the defaults
        val localConstructor: Constructor<ItemGroupInfo> = this.constructorRef
            ?: ItemGroupInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits select the "" defaults. {"itemType": null} gives mask -3, so containerName
        // becomes "" and itemType stays null.
        return localConstructor.newInstance(containerName, itemType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ItemGroupInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("containerName")
        // Null properties go through the nullable adapter instead of throwing, unlike the Image
        // adapter.
        nullableStringAdapter.toJson(writer, value_.containerName)

        writer.name("itemType")
        nullableStringAdapter.toJson(writer, value_.itemType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemGroupInfo)"
}
