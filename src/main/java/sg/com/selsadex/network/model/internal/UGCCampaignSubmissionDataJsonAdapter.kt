/*
 * Converts UGCCampaignSubmissionData to and from a nine-key JSON object. Each value is delegated
 * to a Moshi adapter, and the campaigns list is decoded element by element through whatever
 * UGCCampaign adapter the Moshi instance provides. fromJson clears one bit of an int mask per key
 * it reads, then picks a constructor. If all nine keys appeared, it calls the primary constructor.
 * Otherwise it calls the reflective default-argument constructor, which is looked up once and
 * stored in constructorRef. toJson writes every property back in the same key order.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl
import com.squareup.moshi.Types

class UGCCampaignSubmissionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UGCCampaignSubmissionData>() {
    /**
     * The when branches in fromJson match on these positions, 0 for id through 8 for title, so
     * both must change together.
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
        "title",
    )

    /**
     * Serves id and title, which reject JSON null through the check at each call site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBackgroundImageUrlAdapter: JsonAdapter<BackgroundImageUrl?> =
        moshi.adapter(BackgroundImageUrl::class.java, emptySet(), "backgroundUrl")

    /**
     * Built from a parameterized List type so that Moshi applies the element adapter for
     * UGCCampaign to each array entry.
     */
    private val listOfUGCCampaignAdapter: JsonAdapter<List<UGCCampaign>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            UGCCampaign::class.java
        ), emptySet(), "campaigns"
    )

    /**
     * Shared by description, privacyUrl, subtitle and termsUrl, all of which may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    /**
     * Filled on the first fromJson call with a missing key; volatile so later readers on other
     * threads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<UGCCampaignSubmissionData>? = null

    override fun fromJson(reader: JsonReader): UGCCampaignSubmissionData {
        reader.beginObject()

        var id: String? = null
        var backgroundUrl: BackgroundImageUrl? = null
        var campaigns: List<UGCCampaign>? = null
        var description: String? = null
        var image: Image? = null
        var privacyUrl: String? = null
        var subtitle: String? = null
        var termsUrl: String? = null
        var title: String? = null
        // Nine properties use bits 0 to 8; the upper bits stay set throughout.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    backgroundUrl = nullableBackgroundImageUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    // A JSON null for campaigns throws, while an empty array gives an empty list.
                    campaigns = listOfUGCCampaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "campaigns", "campaigns", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    // A JSON null here stores null and clears the bit, so the empty-string default
                    // is not applied.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    privacyUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    termsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, meaning every key was read at least
        // once.
        if (mask0 == 0xFFFFFE00.toInt()) {
            return UGCCampaignSubmissionData(
                id as String, backgroundUrl, campaigns as List<UGCCampaign>, description, image, privacyUrl, subtitle,
                termsUrl, title as String
            )
        } else {
            // Missing fields fall back to the defaults of the synthetic constructor
            val localConstructor: Constructor<UGCCampaignSubmissionData>? = constructorRef
            // The parameter types must follow the constructor order exactly, with List::class.java
            // standing for the element-typed list, then the int mask and the marker type.
            val constructor =
                localConstructor ?: UGCCampaignSubmissionData::class.java.getDeclaredConstructor(
                    String::class.java,
                    BackgroundImageUrl::class.java, List::class.java, String::class.java,
                    Image::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, JSON holding only id and campaigns leaves mask0 as 0xFFFFFFFA. The
            // other seven properties then take their defaults, so title becomes "" and
            // backgroundUrl a new BackgroundImageUrl().
            return constructor.newInstance(
                id,
                backgroundUrl,
                campaigns,
                description,
                image,
                privacyUrl,
                subtitle,
                termsUrl,
                title,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter, value_: UGCCampaignSubmissionData?
    ) {
        // A null value throws; callers that need to write null must wrap the adapter with
        // nullSafe.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All nine keys are written in the same order as the options list, with nullable ones left
        // to the writer's null handling.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("backgroundUrl")
        nullableBackgroundImageUrlAdapter.toJson(writer, value_.backgroundUrl)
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
     * Capacity 47 is exactly the length of the resulting label.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UGCCampaignSubmissionData").append(')')
    }
}
