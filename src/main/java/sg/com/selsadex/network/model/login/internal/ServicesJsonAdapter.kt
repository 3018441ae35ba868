/*
 * Reads and writes Services as JSON objects through Moshi. fromJson walks the object key by key,
 * looks each name up in the options table and hands the value to a nullable Int or String adapter,
 * then builds Services from whatever it read. toJson writes all five keys back in one fixed order.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ServicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Services>() {
    /**
     * The order of these names sets the index that selectName returns in fromJson, so 0 is status
     * and 4 is servicecode; reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "resultCode",
        "message", "aoVisitorId", "servicecode")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which matches the nullable
     * Int? declared for status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Services").append(')') }

    /**
     * A key that never appears leaves its variable null, and a key that appears twice is
     * overwritten, so the last occurrence wins.
     */
    public override fun fromJson(reader: JsonReader): Services {
        var status: Int? = null
        var resultCode: String? = null
        var message: String? = null
        var aoVisitorId: String? = null
        var serviceCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> resultCode = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> aoVisitorId = nullableStringAdapter.fromJson(reader)
                4 -> serviceCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Services(
            status = status,
            resultCode = resultCode,
            message = message,
            aoVisitorId = aoVisitorId,
            serviceCode = serviceCode
        )
    }

    public override fun toJson(writer: JsonWriter, value: Services?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and the serviceCode property is
        // written under the lowercase servicecode key.
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("aoVisitorId")
        nullableStringAdapter.toJson(writer, value.aoVisitorId)
        writer.name("servicecode")
        nullableStringAdapter.toJson(writer, value.serviceCode)
        writer.endObject()
    }
}
