/*
 * Reads and writes `LoginData` as a JSON object through Moshi, with one fixed set of member
 * adapters that both directions reuse. `fromJson` matches each incoming name against the `options`
 * table by position, keeps the value in a local and clears one bit of `mask0` for every optional
 * property it finds. It then builds the result with the normal constructor when every optional
 * property was found, and otherwise with a reflective call to the defaults constructor, which is
 * cached in `constructorRef`. `toJson` writes every property back out in the same order under the
 * same JSON names.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginData>() {

    /**
     * The position of each name here is the index that `selectName` returns, and the `when`
     * branches and mask bits in `fromJson` depend on it. Reordering or inserting a name means
     * renumbering those branches and their bit constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "aoVisitorId", "userType", "pushSegments", "mySPHID", "emailAddress", "contactKey", "services", "serviceflags", "visitorCategory", "mySPHRefreshToken", "username", "providerType", "sessionId", "showConsent", "linkedUserId", "subscriberType", "connectedSessions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * This is the only nullable member adapter, so `pushSegments` is the one property where a JSON
     * null is accepted instead of raising `unexpectedNull`.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "pushSegments")

    private val listOfServicesAdapter: JsonAdapter<List<Services>> = moshi.adapter(Types.newParameterizedType(List::class.java, Services::class.java), emptySet(), "services")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showConsent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subscriberType")

    private val listOfConnectedSessionAdapter: JsonAdapter<List<ConnectedSession>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConnectedSession::class.java), emptySet(), "connectedSessions")

    /**
     * Holds the reflective constructor after its first lookup, so later partial objects skip
     * `getDeclaredConstructor`. Being volatile, a value written by one thread is seen by others.
     * Concurrent first calls may each look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoginData>? = null

    /**
     * Absent properties leave their locals at their starting values. A JSON null for any non-null
     * property throws `unexpectedNull` right away, and a missing `token` throws `missingProperty`
     * only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): LoginData {
        var token: String? = null
        var aoVisitorId: String? = null
        var userType: String? = null
        var pushSegments: List<String>? = null
        var mySPHID: String? = null
        var emailAddress: String? = null
        var contactKey: String? = null
        var services: List<Services>? = null
        var serviceflags: String? = null
        var visitorCategory: String? = null
        var mySPHRefreshToken: String? = null
        var username: String? = null
        var providerType: String? = null
        var sessionId: String? = null
        // These two locals start non-null because the reflective constructor takes a primitive
        // boolean and int at these positions. A null argument could not be unboxed there, even
        // when the mask tells the constructor to ignore the value.
        var showConsent: Boolean? = false
        var linkedUserId: String? = null
        var subscriberType: Int? = 0
        var connectedSessions: List<ConnectedSession>? = null
        // Starts with all 32 bits set. Indices 1 to 17 each clear bit `index` once that property
        // is read, so a set bit later means "not in the JSON, use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // `token` clears no bit, so bit 0 of `mask0` always stays set.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    aoVisitorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aoVisitorId", "aoVisitorId", reader)
                    // For example, JSON with only `token` and `aoVisitorId` ends with `mask0`
                    // equal to `0xfffffffd`. That is not the all-present value, so the reflective
                    // path is taken.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // No null check here: a JSON null stores null and still clears bit 3, marking
                    // the property as supplied.
                    pushSegments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // The JSON name is `mySPHID`, but the property is `mySphId`, which is the name
                    // used in the error and in the constructor call below.
                    mySPHID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mySphId", "mySPHID", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    contactKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactKey", "contactKey", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    services = listOfServicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services", "services", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    serviceflags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceflags", "serviceflags", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    visitorCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitorCategory", "visitorCategory", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    mySPHRefreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mySPHRefreshToken", "mySPHRefreshToken", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    providerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerType", "providerType", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    showConsent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showConsent", "showConsent", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    linkedUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedUserId", "linkedUserId", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subscriberType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberType", "subscriberType", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    connectedSessions = listOfConnectedSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectedSessions", "connectedSessions", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor directly.
        if (mask0 == 0xfffc0001.toInt()) {
            // Each `!!` here holds, because a bit is cleared only after a non-null assignment,
            // except for `pushSegments`, which is passed as it is.
            return LoginData(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                aoVisitorId = aoVisitorId!!,
                userType = userType!!,
                pushSegments = pushSegments,
                mySphId = mySPHID!!,
                emailAddress = emailAddress!!,
                contactKey = contactKey!!,
                services = services!!,
                serviceflags = serviceflags!!,
                visitorCategory = visitorCategory!!,
                mySPHRefreshToken = mySPHRefreshToken!!,
                username = username!!,
                providerType = providerType!!,
                sessionId = sessionId!!,
                showConsent = showConsent!!,
                linkedUserId = linkedUserId!!,
                subscriberType = subscriberType!!,
                connectedSessions = connectedSessions!!
            )
        } else {
            // Looks up the constructor whose parameters are the 18 properties in declaration
            // order, followed by the int mask and the default-constructor marker type. The
            // parameter list must change whenever a property of `LoginData` is added, removed or
            // reordered.
            val constructor = constructorRef
                    ?: LoginData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                            List::class.java, String::class.java, String::class.java, String::class.java,
                            List::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, Boolean::class.java,
                            String::class.java, Int::class.java, List::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Storing the constructor even when it came from the cache is harmless and keeps the
            // two paths alike.
            constructorRef = constructor
            // Each set bit in `mask0` makes the constructor use the property's declared default
            // and ignore the argument passed for it. The trailing null fills the marker parameter.
            return constructor.newInstance(
                    token ?: throw Util.missingProperty("token", "token", reader),
                    aoVisitorId,
                    userType,
                    pushSegments,
                    mySPHID,
                    emailAddress,
                    contactKey,
                    services,
                    serviceflags,
                    visitorCategory,
                    mySPHRefreshToken,
                    username,
                    providerType,
                    sessionId,
                    showConsent,
                    linkedUserId,
                    subscriberType,
                    connectedSessions,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all 18 names on every call, in the same order as `options`, so absent or default
     * values from parsing are written out explicitly.
     */
    override fun toJson(writer: JsonWriter, value_: LoginData?) {
        if (value_ == null) {
            // A null top-level value is refused here. Callers that may hold null must use a
            // null-safe wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("aoVisitorId")
        stringAdapter.toJson(writer, value_.aoVisitorId)
        writer.name("userType")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("pushSegments")
        // Uses the nullable list adapter, so a null `pushSegments` goes through that adapter
        // rather than being rejected here.
        nullableListOfStringAdapter.toJson(writer, value_.pushSegments)
        // Written under `mySPHID` to match the name that `fromJson` reads, so a written object
        // reads back into the same property.
        writer.name("mySPHID")
        stringAdapter.toJson(writer, value_.mySphId)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.name("contactKey")
        stringAdapter.toJson(writer, value_.contactKey)
        writer.name("services")
        listOfServicesAdapter.toJson(writer, value_.services)
        writer.name("serviceflags")
        stringAdapter.toJson(writer, value_.serviceflags)
        writer.name("visitorCategory")
        stringAdapter.toJson(writer, value_.visitorCategory)
        writer.name("mySPHRefreshToken")
        stringAdapter.toJson(writer, value_.mySPHRefreshToken)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("providerType")
        stringAdapter.toJson(writer, value_.providerType)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("showConsent")
        booleanAdapter.toJson(writer, value_.showConsent)
        writer.name("linkedUserId")
        stringAdapter.toJson(writer, value_.linkedUserId)
        writer.name("subscriberType")
        intAdapter.toJson(writer, value_.subscriberType)
        writer.name("connectedSessions")
        listOfConnectedSessionAdapter.toJson(writer, value_.connectedSessions)
        writer.endObject()
    }

    /**
     * Identifies this adapter in logs and error messages by the type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginData)"
    }
}
