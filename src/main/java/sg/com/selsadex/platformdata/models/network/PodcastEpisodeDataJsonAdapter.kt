/*
 * Converts PodcastEpisodeData to and from a JSON object with fifteen keys, passing each value to a
 * Moshi adapter for String, Double, Long or Int. fromJson reads keys in any order into nullable
 * locals, rejects explicit JSON nulls, skips unknown keys and records in a bit mask which
 * properties it read. If all fifteen were read it calls the primary constructor. Otherwise it
 * calls the defaults constructor through reflection, cached after first use, so missing keys take
 * the data class defaults. toJson always writes all fifteen keys in one fixed order.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PodcastEpisodeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastEpisodeData>() {
  /**
   * The key at index i selects branch i in fromJson, and that branch clears bit i of mask0.
   * Reordering names without moving the branches and bits would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("omnyClipId", "header", "name",
      "description", "imageUrl", "audioUrl", "shareUrl", "durationSeconds", "publishedDate",
      "publishedUtc", "episode", "season", "programId", "programName", "modifiedAtUtc")

  /**
   * One String adapter serves all eleven string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "omnyClipId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
      emptySet(), "durationSeconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "publishedDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "episode")

  /**
   * Caches the defaults constructor found by reflection, and Volatile makes a value stored by one
   * thread visible to the others. Two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastEpisodeData>? = null

  /**
   * The reader must be at the start of an object. Throws on a known key holding null, and fills
   * every missing key with the data class default.
   */
  override fun fromJson(reader: JsonReader): PodcastEpisodeData = reader.run {
    // The numeric locals start at their defaults, but when a key is missing the defaults
    // constructor ignores the passed value anyway.
    var omnyClipId: String? = null
    var header: String? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var audioUrl: String? = null
    var shareUrl: String? = null
    var durationSeconds: Double? = 0.0
    var publishedDate: Long? = 0L
    var publishedUtc: String? = null
    var episode: Int? = 0
    var season: Int? = 0
    var programId: String? = null
    var programName: String? = null
    var modifiedAtUtc: String? = null
    // All 32 bits start set. Bit 0, for omnyClipId, through bit 14, for modifiedAtUtc, are cleared
    // as their keys are read. Bits 15 to 31 are never cleared.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          omnyClipId = stringAdapter.fromJson(reader)
          // Only an explicit JSON null reaches this check. It throws, naming the property and the
          // key, so null never enters a non-null property.
          if (omnyClipId == null) {
            throw Util.unexpectedNull("omnyClipId", "omnyClipId", reader)
          }
          // 1.inv() has every bit set except bit 0. If a key is repeated, its bit is cleared again
          // and the later value wins.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          header = stringAdapter.fromJson(reader)
          if (header == null) {
            throw Util.unexpectedNull("header_", "header", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          imageUrl = stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          audioUrl = stringAdapter.fromJson(reader)
          if (audioUrl == null) {
            throw Util.unexpectedNull("audioUrl", "audioUrl", reader)
          }
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          shareUrl = stringAdapter.fromJson(reader)
          if (shareUrl == null) {
            throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
          }
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          durationSeconds = doubleAdapter.fromJson(reader)
          if (durationSeconds == null) {
            throw Util.unexpectedNull("durationSeconds", "durationSeconds", reader)
          }
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          publishedDate = longAdapter.fromJson(reader)
          if (publishedDate == null) {
            throw Util.unexpectedNull("publishedDate", "publishedDate", reader)
          }
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          publishedUtc = stringAdapter.fromJson(reader)
          if (publishedUtc == null) {
            throw Util.unexpectedNull("publishedUtc", "publishedUtc", reader)
          }
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          episode = intAdapter.fromJson(reader)
          if (episode == null) {
            throw Util.unexpectedNull("episode", "episode", reader)
          }
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          season = intAdapter.fromJson(reader)
          if (season == null) {
            throw Util.unexpectedNull("season", "season", reader)
          }
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          programId = stringAdapter.fromJson(reader)
          if (programId == null) {
            throw Util.unexpectedNull("programId", "programId", reader)
          }
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          programName = stringAdapter.fromJson(reader)
          if (programName == null) {
            throw Util.unexpectedNull("programName", "programName", reader)
          }
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          modifiedAtUtc = stringAdapter.fromJson(reader)
          if (modifiedAtUtc == null) {
            throw Util.unexpectedNull("modifiedAtUtc", "modifiedAtUtc", reader)
          }
          mask0 = mask0 and 16384.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Discards the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          skipValue()
        }
      }
    }
    endObject()
    // The mask equals 0xffff8000 only when bits 0 to 14 are all cleared, that is, every key was
    // read. For example, if only publishedDate is absent, bit 8 stays set, the mask is 0xffff8100,
    // and the else branch runs.
    if (mask0 == 0xffff8000.toInt()) {
      // Each local is non-null here, since every branch either set it or threw, so the cast and
      // the !! cannot fail.
      PodcastEpisodeData(
          omnyClipId = omnyClipId as String,
          header = header!!,
          name = name!!,
          description = description!!,
          imageUrl = imageUrl!!,
          audioUrl = audioUrl!!,
          shareUrl = shareUrl!!,
          durationSeconds = durationSeconds!!,
          publishedDate = publishedDate!!,
          publishedUtc = publishedUtc!!,
          episode = episode!!,
          season = season!!,
          programId = programId!!,
          programName = programName!!,
          modifiedAtUtc = modifiedAtUtc!!
      )
    } else {
      // The parameter list is the fifteen property types in declaration order, then an Int mask
      // and the marker type. If it disagrees with the data class, getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<PodcastEpisodeData> = this@PodcastEpisodeDataJsonAdapter.constructorRef ?:
          PodcastEpisodeData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@PodcastEpisodeDataJsonAdapter.constructorRef = it }
      // Each set bit in mask0 makes the constructor replace that argument with its default, so
      // null locals for missing keys are never stored. The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          omnyClipId,
          header,
          name,
          description,
          imageUrl,
          audioUrl,
          shareUrl,
          durationSeconds,
          publishedDate,
          publishedUtc,
          episode,
          season,
          programId,
          programName,
          modifiedAtUtc,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, including empty strings and zeros. A value that was defaulted on input
   * is therefore emitted as if its key had been present.
   */
  override fun toJson(writer: JsonWriter, value_: PodcastEpisodeData?) {
    if (value_ == null) {
      // A null value is refused. Wrapping this adapter with nullSafe makes Moshi write JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("omnyClipId")
    stringAdapter.toJson(writer, value_.omnyClipId)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("audioUrl")
    stringAdapter.toJson(writer, value_.audioUrl)
    writer.name("shareUrl")
    stringAdapter.toJson(writer, value_.shareUrl)
    writer.name("durationSeconds")
    doubleAdapter.toJson(writer, value_.durationSeconds)
    writer.name("publishedDate")
    longAdapter.toJson(writer, value_.publishedDate)
    writer.name("publishedUtc")
    stringAdapter.toJson(writer, value_.publishedUtc)
    writer.name("episode")
    intAdapter.toJson(writer, value_.episode)
    writer.name("season")
    intAdapter.toJson(writer, value_.season)
    writer.name("programId")
    stringAdapter.toJson(writer, value_.programId)
    writer.name("programName")
    stringAdapter.toJson(writer, value_.programName)
    writer.name("modifiedAtUtc")
    stringAdapter.toJson(writer, value_.modifiedAtUtc)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PodcastEpisodeData").append(')') }
}
