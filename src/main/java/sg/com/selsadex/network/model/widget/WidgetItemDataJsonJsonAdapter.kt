/*
 * Converts WidgetItemDataJson to and from a JSON object with 23 keys, every one read and written
 * through a nullable adapter. fromJson matches each key by its index in options and stores the
 * value in a local. It then clears that index's bit in mask0. After the object closes, the mask
 * decides between the plain constructor and a defaults constructor found by reflection and cached
 * in constructorRef. toJson writes the same 23 keys in the same order. The options order, the when
 * branch numbers, the mask bits and the parameter list in getDeclaredConstructor have to stay
 * aligned, since bit i stands for key i and constructor parameter i.
 */
package sg.com.selsadex.network.model.widget

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

/**
 * Child adapters are looked up from the given Moshi once, when this adapter is built, and are
 * reused for every read and write.
 */
class WidgetItemDataJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetItemDataJson>() {
    // Cached defaults constructor, resolved on first use.
    @Volatile
    private var constructorRef: Constructor<WidgetItemDataJson>? = null

    /**
     * selectName returns a key's index in this list, so the order must match the when branches in
     * fromJson and the constructor parameter order. Adding or moving a key means renumbering those
     * branches and their mask constants together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "label",
            "images",
            "rates",
            "sponsorLogo",
            "from",
            "to",
            "name",
            "range",
            "teaser",
            "timestamp",
            "filmCode",
            "title",
            "pictureLink",
            "rating",
            "description",
            "availableDates",
            "body",
            "readingTime",
            "authors",
            "shareUrl",
            "externalUrl",
            "details",
        )

    /**
     * This one instance is shared by all thirteen String keys, not just id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableWidgetItemImagesAdapter: JsonAdapter<WidgetItemImages?> =
        moshi.adapter(
            WidgetItemImages::class.java,
            emptySet(),
            "images",
        )

    /**
     * Types.newParameterizedType builds List<WidgetRateJson>, so Moshi resolves an adapter for the
     * element type rather than for a raw List.
     */
    private val nullableListOfWidgetRateJsonAdapter: JsonAdapter<List<WidgetRateJson>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WidgetRateJson::class.java,
            ),
            emptySet(),
            "rates",
        )

    private val nullableWidgetSponsorLogoAdapter: JsonAdapter<WidgetSponsorLogo?> =
        moshi.adapter(
            WidgetSponsorLogo::class.java,
            emptySet(),
            "sponsorLogo",
        )

    /**
     * The from and to keys both carry this type, so they share this instance.
     */
    private val nullableWidgetCurrencyEntityAdapter: JsonAdapter<WidgetCurrencyEntity?> =
        moshi.adapter(
            WidgetCurrencyEntity::class.java,
            emptySet(),
            "from",
        )

    /**
     * javaObjectType requests the boxed Long, so a JSON null can come back as null instead of
     * needing a primitive value.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "timestamp",
        )

    private val nullableMovieImageAdapter: JsonAdapter<MovieImage?> =
        moshi.adapter(
            MovieImage::class.java,
            emptySet(),
            "pictureLink",
        )

    /**
     * Built as a parameterized List type, like rates, so each element is read by the
     * MovieAvailableDate adapter.
     */
    private val nullableListOfMovieAvailableDateAdapter: JsonAdapter<List<MovieAvailableDate>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MovieAvailableDate::class.java,
            ),
            emptySet(),
            "availableDates",
        )

    /**
     * Boxed Int for the same reason as the Long adapter: readingTime may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "readingTime",
        )

    private val nullableListOfWidgetArticleAuthorAdapter: JsonAdapter<List<WidgetArticleAuthor>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WidgetArticleAuthor::class.java,
            ),
            emptySet(),
            "authors",
        )

    /**
     * Keys may arrive in any order. A key that is absent keeps its parameter's default, while a
     * key that is present with JSON null sets that property to null rather than to its default.
     */
    override fun fromJson(reader: JsonReader): WidgetItemDataJson {
        // All 32 bits start set, and bit i is cleared once key i has been read, whatever its
        // value. Only the low 23 bits are used, so the high nine bits stay set.
        var mask0 = 0xffffffff.toInt()
        var id: String? = null
        var label: String? = null
        var images: WidgetItemImages? = null
        var rates: List<WidgetRateJson>? = null
        var sponsorLogo: WidgetSponsorLogo? = null
        var from: WidgetCurrencyEntity? = null
        var to: WidgetCurrencyEntity? = null
        var name: String? = null
        var range: String? = null
        var teaser: String? = null
        var timestamp: Long? = null
        var filmCode: String? = null
        var title: String? = null
        var pictureLink: MovieImage? = null
        var rating: String? = null
        var description: String? = null
        var availableDates: List<MovieAvailableDate>? = null
        var body: String? = null
        var readingTime: Int? = null
        var authors: List<WidgetArticleAuthor>? = null
        var shareUrl: String? = null
        var externalUrl: String? = null
        var details: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, or returns -1
            // for a name that is not listed. A key that appears twice is read twice: the later
            // value wins, and clearing its bit again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // If the value is JSON null, the nullable adapter returns null. The bit is
                    // still cleared below, so an explicit null replaces the default.
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 (0x1) for index 0. Every later branch clears the
                    // single bit whose position equals its index.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    images = nullableWidgetItemImagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    rates = nullableListOfWidgetRateJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    sponsorLogo = nullableWidgetSponsorLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    from = nullableWidgetCurrencyEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    to = nullableWidgetCurrencyEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    range = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    teaser = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    // 0xfffffbff clears bit 10 (0x400), matching timestamp's index 10 in options
                    // and its position 10 among the constructor parameters.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    filmCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    pictureLink = nullableMovieImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    rating = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    availableDates = nullableListOfMovieAvailableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    readingTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    authors = nullableListOfWidgetArticleAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    externalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    details = nullableStringAdapter.fromJson(reader)
                    // 0xffbfffff clears bit 22 (0x400000), the highest bit in use. Once all 23
                    // bits are cleared, mask0 reads 0xff800000.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes first because selectName leaves an unmatched name unconsumed.
                    // skipValue then discards a value of any shape, including nested objects and
                    // arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xff800000 is 0xffffffff with its low 23 bits cleared, so this branch runs only when all
        // 23 keys were present, and no reflection is needed. For example, a payload without
        // "details" ends at 0xffc00000, with bit 22 still set, and takes the else branch.
        return if (mask0 == 0xff800000.toInt()) {
            WidgetItemDataJson(
                id = id,
                label = label,
                images = images,
                rates = rates,
                sponsorLogo = sponsorLogo,
                from = from,
                to = to,
                name = name,
                range = range,
                teaser = teaser,
                timestamp = timestamp,
                filmCode = filmCode,
                title = title,
                pictureLink = pictureLink,
                rating = rating,
                description = description,
                availableDates = availableDates,
                body = body,
                readingTime = readingTime,
                authors = authors,
                shareUrl = shareUrl,
                externalUrl = externalUrl,
                details = details,
            )
        } else {
            // This signature is the Kotlin defaults constructor: the 23 properties, then an Int
            // bit mask, then a DefaultConstructorMarker. A set bit makes it use that parameter's
            // default instead of the passed value. Long and Int use object types to match the
            // nullable Kotlin properties.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetItemDataJson> =
                this.constructorRef ?: WidgetItemDataJson::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    WidgetItemImages::class.java,
                    List::class.java,
                    WidgetSponsorLogo::class.java,
                    WidgetCurrencyEntity::class.java,
                    WidgetCurrencyEntity::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    MovieImage::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // constructorRef is volatile and has no lock, so concurrent first reads may
                    // each resolve the constructor. The last write stays, and every caller holds
                    // the same constructor.
                    this.constructorRef = it
                }
            // For absent keys the locals are still null, but their bits are set, so the
            // constructor ignores them and applies the defaults. The trailing null fills the
            // marker slot, which only selects this signature.
            localConstructor
                .newInstance(
                    /* id = */
                    id,
                    /* label = */
                    label,
                    /* images = */
                    images,
                    /* rates = */
                    rates,
                    /* sponsorLogo = */
                    sponsorLogo,
                    /* from = */
                    from,
                    /* to = */
                    to,
                    /* name = */
                    name,
                    /* range = */
                    range,
                    /* teaser = */
                    teaser,
                    /* timestamp = */
                    timestamp,
                    /* filmCode = */
                    filmCode,
                    /* title = */
                    title,
                    /* pictureLink = */
                    pictureLink,
                    /* rating = */
                    rating,
                    /* description = */
                    description,
                    /* availableDates = */
                    availableDates,
                    /* body = */
                    body,
                    /* readingTime = */
                    readingTime,
                    /* authors = */
                    authors,
                    /* shareUrl = */
                    shareUrl,
                    /* externalUrl = */
                    externalUrl,
                    /* details = */
                    details,
                    mask0,
                    /* serializationConstructorMarker = */
                    null,
                )
        }
    }

    /**
     * Writes all 23 keys in options order, so a value that is read and then written keeps the same
     * key set even when properties are null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WidgetItemDataJson?,
    ) {
        // This method does not write a top-level null; a nullSafe() wrapper handles that before it
        // is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property goes to its nullable adapter, which writes a JSON null. Whether that
        // name and null then appear in the output is decided by the writer's serializeNulls
        // setting.
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("label")
        nullableStringAdapter.toJson(
            writer,
            value_.label,
        )
        writer.name("images")
        nullableWidgetItemImagesAdapter.toJson(
            writer,
            value_.images,
        )
        writer.name("rates")
        nullableListOfWidgetRateJsonAdapter.toJson(
            writer,
            value_.rates,
        )
        writer.name("sponsorLogo")
        nullableWidgetSponsorLogoAdapter.toJson(
            writer,
            value_.sponsorLogo,
        )
        writer.name("from")
        // The from and to keys are written through the same shared adapter instance.
        nullableWidgetCurrencyEntityAdapter.toJson(
            writer,
            value_.from,
        )
        writer.name("to")
        nullableWidgetCurrencyEntityAdapter.toJson(
            writer,
            value_.to,
        )
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("range")
        nullableStringAdapter.toJson(
            writer,
            value_.range,
        )
        writer.name("teaser")
        nullableStringAdapter.toJson(
            writer,
            value_.teaser,
        )
        writer.name("timestamp")
        nullableLongAdapter.toJson(
            writer,
            value_.timestamp,
        )
        writer.name("filmCode")
        nullableStringAdapter.toJson(
            writer,
            value_.filmCode,
        )
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value_.title,
        )
        writer.name("pictureLink")
        nullableMovieImageAdapter.toJson(
            writer,
            value_.pictureLink,
        )
        writer.name("rating")
        nullableStringAdapter.toJson(
            writer,
            value_.rating,
        )
        writer.name("description")
        nullableStringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("availableDates")
        nullableListOfMovieAvailableDateAdapter.toJson(
            writer,
            value_.availableDates,
        )
        writer.name("body")
        nullableStringAdapter.toJson(
            writer,
            value_.body,
        )
        writer.name("readingTime")
        nullableIntAdapter.toJson(
            writer,
            value_.readingTime,
        )
        writer.name("authors")
        nullableListOfWidgetArticleAuthorAdapter.toJson(
            writer,
            value_.authors,
        )
        writer.name("shareUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.shareUrl,
        )
        writer.name("externalUrl")
        nullableStringAdapter.toJson(
            writer,
            value_.externalUrl,
        )
        writer.name("details")
        nullableStringAdapter.toJson(
            writer,
            value_.details,
        )
        // Closes the object opened by beginObject at the start of this method; the two calls must
        // stay paired.
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact text length: 21 characters for "GeneratedJsonAdapter(", 18 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WidgetItemDataJson").append(')')
    }
}
