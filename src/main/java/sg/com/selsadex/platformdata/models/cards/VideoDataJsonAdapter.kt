/*
 * Converts VideoData to and from JSON with Moshi, using one sub-adapter per property type.
 * fromJson walks the object's keys and matches each one against the options table by index. It
 * reads the value with the matching sub-adapter and clears that key's bit in a mask. When all 21
 * keys were seen, it calls the primary constructor directly. Otherwise it passes the mask to the
 * Kotlin default-arguments constructor, which is found by reflection and cached in constructorRef,
 * so absent properties take their declared defaults. toJson writes all 21 properties back under
 * the same keys.
 */
package sg.com.selsadex.platformdata.models.cards

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.brightcove.player.model.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@OptIn(ExperimentalStdlibApi::class)
class VideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoData>() {
    /**
     * The position of each name is the index selectName returns, and it must stay in step with the
     * when branches, the bit each branch clears and the constructor argument order; inserting a
     * name in the middle would shift every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videoId", "caption", "title", "posterImage", "url", "provider", "duration", "brightcoveVideo", "videoSection", "previewItem", "name", "description", "tags", "publicationTime", "updatedTime", "thumbnail", "poster", "readTime", "section",
        "description_en","link")

    /**
     * A single String adapter serves every string field; the name given at lookup is just the
     * first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "videoId")

    private val videoProviderAdapter: JsonAdapter<VideoProvider> = moshi.adapter(VideoProvider::class.java, emptySet(), "provider")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "duration")

    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "brightcoveVideo")

    private val nullableVideoSectionAdapter: JsonAdapter<VideoSection?> = moshi.adapter(VideoSection::class.java, emptySet(), "videoSection")

    private val previewItemAdapter: JsonAdapter<PreviewItem> = moshi.adapter(PreviewItem::class.java, emptySet(), "previewItem")

    /**
     * MutableList::class.java is java.util.List, the same class as the List parameter used in the
     * reflective constructor lookup below.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "tags")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "readTime")

    private val videoLinkAdapter: JsonAdapter<VideoLink> = moshi.adapter(VideoLink::class.java,emptySet(),"link")

    /**
     * The reflective constructor is looked up once and cached here; concurrent first calls may
     * each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<VideoData>? = null

    override fun fromJson(reader: JsonReader): VideoData? {
        var videoId: String? = null
        var caption: String? = null
        var title: String? = null
        var posterImage: String? = null
        var url: String? = null
        var provider: VideoProvider? = null
        // duration and readTime start at zero instead of null because Constructor.newInstance
        // cannot unbox null into a primitive parameter; when their key is absent, the bit stays
        // set and the constructor ignores this placeholder.
        var duration: Int? = 0
        var name: String? = null
        var description: String? = null
        var tags: List<String>? = null
        var publicationTime: String? = null
        var updatedTime: String? = null
        var thumbnail: String? = null
        var poster: String? = null
        var readTime: Long? = 0L
        var brightCoveVideo: Video? = null
        var videoSection: VideoSection? = null
        var previewItem: PreviewItem? = null
        var section: VideoSection? = null
        var descriptionEN: String? = null
        // Bit i set means key i of options has not been seen; starting at -1 sets all 32 bits,
        // bits 0 to 20 are cleared as keys arrive, and bits 21 to 31 always stay set.
        var mask = -1
        var link : VideoLink?=null

        // beginObject throws if the next token is not an object; the loop then consumes keys until
        // the closing brace, and endObject checks that brace afterwards.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options come back as -1 and are skipped with their value,
                    // so extra fields in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // Missing keys never raise an error in this method; a non-nullable field fails
                // only on an explicit JSON null, and its absence is left to the constructor's
                // defaults through the mask.
                0 -> {
                    videoId = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected as an unexpected null. If
                    // a key appears twice, the later value wins and its bit is already clear.
                    if (videoId == null) {
                        throw Util.unexpectedNull("videoId", "videoId", reader)
                    }
                    // Branch i ANDs with the complement of 1 shl i, so 0xfffffffe clears bit 0
                    // here and 0xffefffff clears bit 20 for link.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    caption = stringAdapter.fromJson(reader)
                    if (caption == null) {
                        throw Util.unexpectedNull("caption", "caption", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    posterImage = stringAdapter.fromJson(reader)
                    if (posterImage == null) {
                        throw Util.unexpectedNull("posterImage", "posterImage", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    provider = videoProviderAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    // This field, videoSection and section accept an explicit JSON null and still
                    // clear their bit, so the property becomes null rather than its default.
                    brightCoveVideo = nullableVideoAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    videoSection = nullableVideoSectionAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    // previewItem treats JSON null as an error, like the string fields, and throws
                    // before its bit is cleared.
                    val value = previewItemAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("previewItem", "previewItem", reader)
                        }

                        else -> previewItem = value
                    }
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("name", "name", reader)
                        }

                        else -> name = value
                    }
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("description", "description", reader)
                        }

                        else -> description = value
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    val value = listOfStringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("tags", "tags", reader)
                        }

                        else -> tags = value
                    }
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("publicationTime", "publicationTime", reader)
                        }

                        else -> publicationTime = value
                    }
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("updatedTime", "updatedTime", reader)
                        }

                        else -> updatedTime = value
                    }
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                        }

                        else -> thumbnail = value
                    }
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("poster", "poster", reader)
                        }

                        else -> poster = value
                    }
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    val value = longAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("readTime", "readTime", reader)
                        }

                        else -> readTime = value
                    }
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    // section shares its adapter with videoSection but is a separate property with
                    // its own bit, bit 18.
                    section = nullableVideoSectionAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    val value = stringAdapter.fromJson(reader)
                    when {
                        value == null -> {
                            throw Util.unexpectedNull("description_en", "description_en", reader)
                        }

                        else -> descriptionEN = value
                    }
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    link = videoLinkAdapter.fromJson(reader)
                    if (link==null){
                        throw Util.unexpectedNull("link","link",reader)
                    }
                    mask = mask and 0xffefffff.toInt()
                }
            }
        }

        reader.endObject()
        // 0xffe00000 has bits 21 to 31 set and bits 0 to 20 clear, so it matches only when all 21
        // keys were read. For example, a payload without link leaves bit 20 set, the mask is
        // 0xfff00000, and the reflective path runs with link defaulted.
        if (mask == 0xffe00000.toInt()) {
            // All parameters except the defaults are provided, it's fast path.
            return VideoData(videoId!!, caption!!, title!!, posterImage!!, url!!, provider!!, duration!!, brightCoveVideo, videoSection, previewItem!!, name!!, description!!, tags!!, publicationTime!!, updatedTime!!, thumbnail!!, poster!!, readTime!!, section, descriptionEN!!,link!!)
        }
        // The default-arguments constructor takes the 21 property values in declaration order,
        // then the Int mask and a DefaultConstructorMarker. Each set bit in the mask tells it to
        // use that parameter's default instead of the value passed.
        val localConstructor = constructorRef
            ?: VideoData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                VideoProvider::class.java,
                Int::class.javaPrimitiveType,
                Video::class.java,
                VideoSection::class.java,
                PreviewItem::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                VideoSection::class.java,
                String::class.java,
                VideoLink::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }

        // Absent object fields are passed as null, and the constructor disregards them because
        // their bits are set; the trailing null fills the marker slot.
        return localConstructor.newInstance(videoId, caption, title, posterImage, url, provider, duration, brightCoveVideo, videoSection, previewItem, name, description, tags, publicationTime, updatedTime, thumbnail, poster, readTime, section, descriptionEN,link, mask, null)
    }


    /**
     * Writes every property, nullable ones included, in the same order as the options table. A
     * null VideoData is rejected, so callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VideoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoId")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("posterImage")
        stringAdapter.toJson(writer, value_.posterImage)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("provider")
        videoProviderAdapter.toJson(writer, value_.provider)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("brightcoveVideo")
        nullableVideoAdapter.toJson(writer, value_.brightcoveVideo)
        writer.name("videoSection")
        nullableVideoSectionAdapter.toJson(writer, value_.videoSection)
        writer.name("previewItem")
        previewItemAdapter.toJson(writer, value_.previewItem)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("publicationTime")
        stringAdapter.toJson(writer, value_.publicationTime)
        writer.name("updatedTime")
        stringAdapter.toJson(writer, value_.updatedTime)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("poster")
        stringAdapter.toJson(writer, value_.poster)
        writer.name("readTime")
        longAdapter.toJson(writer, value_.readTime)
        writer.name("section")
        nullableVideoSectionAdapter.toJson(writer, value_.section)
        writer.name("description_en")
        // The Kotlin property is description_en while fromJson's local is descriptionEN; both map
        // to the JSON key description_en.
        stringAdapter.toJson(writer, value_.description_en)
        writer.name("link")
        videoLinkAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * A capacity of 31 matches the length of the fixed result exactly.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("VideoData").append(')') }
}
