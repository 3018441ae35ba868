/*
 * Converts UGCCampaignSubmissionData to and from a JSON object through Moshi. fromJson matches
 * each key by its position in options and hands the value to a per-type adapter. It clears one bit
 * of mask for each key it reads. If all nine keys appeared, it calls the constructor directly.
 * Otherwise it looks up a constructor that takes the mask plus a marker, caches it in
 * constructorRef, and lets the class apply its own defaults to the fields whose bits stay set.
 * toJson writes all nine keys in a fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UGCCampaignSubmissionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UGCCampaignSubmissionData>() {
    /**
     * The index of each name here is both its case number in fromJson and its bit position in
     * mask, so reordering must keep all three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "backgroundUrl",
        "campaigns",
        "description",
        "image",
        "privacyUrl",
        "subtitle",
        "termsUrl",
        "title"
    )

    /**
     * Moshi uses the field name passed here only when reporting. This non-null adapter also reads
     * and writes title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val backgroundImageUrlAdapter: JsonAdapter<BackgroundImageUrl> =
        moshi.adapter(
            BackgroundImageUrl::class.java,
            emptySet(),
            "backgroundUrl"
        )

    /**
     * The type is built from MutableList because Kotlin's List and MutableList share the same Java
     * class.
     */
    private val listOfUGCCampaignAdapter: JsonAdapter<List<UGCCampaign>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                UGCCampaign::class.java
            ), emptySet(), "campaigns"
        )

    /**
     * Unlike stringAdapter, this is typed nullable so a JSON null is accepted. It is shared by
     * description, privacyUrl, subtitle and termsUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(
        Image::class.java,
        emptySet(),
        "image"
    )

    /**
     * Volatile makes a constructor cached by one thread visible to others. A race only causes the
     * same lookup to run twice.
     */
    @Volatile
    private var constructorRef: Constructor<UGCCampaignSubmissionData>? =
        null

    override fun fromJson(reader: JsonReader): UGCCampaignSubmissionData? {
        var id: String? = null
        var backgroundUrl: BackgroundImageUrl? = null
        var campaigns: List<UGCCampaign>? = null
        var description: String? = null
        var image: Image? = null
        var privacyUrl: String? = null
        var subtitle: String? = null
        var termsUrl: String? = null
        var title: String? = null
        // Every bit starts set, and bit i is cleared when key i is read. For example, reading only
        // id and title leaves mask = -1 and ~1 and ~0x100 = 0xFFFFFEFE.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its whole value are skipped so the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once with an error
                    // naming the field and the reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    backgroundUrl =
                        backgroundImageUrlAdapter.fromJson(reader)
                    if (backgroundUrl == null) {
                        throw Util.unexpectedNull(
                            "backgroundUrl",
                            "backgroundUrl",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    campaigns = listOfUGCCampaignAdapter.fromJson(reader)
                    if (campaigns == null) {
                        throw Util.unexpectedNull(
                            "campaigns",
                            "campaigns",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null is kept here, and the bit is still cleared. An explicit null
                    // therefore replaces the class default instead of falling back to it.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    privacyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    termsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    }
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // This value means all nine low bits were cleared, so every key appeared. The required
        // fields cannot be null here because nulls already threw, which makes the !! below hold.
        if (mask == 0xFFFFFE00.toInt()) {
            return UGCCampaignSubmissionData(
                id!!,
                backgroundUrl!!,
                campaigns!!,
                description,
                image,
                privacyUrl,
                subtitle,
                termsUrl,
                title!!
            )
        }

        // Reflection lookup + defaults binding
        val localConstructor: Constructor<UGCCampaignSubmissionData> =
            this.constructorRef ?: UGCCampaignSubmissionData::class.java.getDeclaredConstructor(
                String::class.java,
                BackgroundImageUrl::class.java,
                MutableList::class.java,
                String::class.java,
                Image::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

        // The mask tells the constructor which parameters still need their default values. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            backgroundUrl,
            campaigns,
            description,
            image,
            privacyUrl,
            subtitle,
            termsUrl,
            title,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UGCCampaignSubmissionData?) {
        // Nullable values must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("backgroundUrl")
        backgroundImageUrlAdapter.toJson(writer, value_.backgroundUrl)
        writer.name("campaigns")
        listOfUGCCampaignAdapter.toJson(writer, value_.campaigns)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("privacyUrl")
        nullableStringAdapter.toJson(writer, value_.privacyUrl)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("termsUrl")
        nullableStringAdapter.toJson(writer, value_.termsUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Identifies this adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UGCCampaignSubmissionData)"
    }
}
