/*
 * Converts LoginData to and from JSON objects with Moshi, handing each field to a shared delegate
 * adapter picked by its type. fromJson matches keys against the fixed options list by index and
 * keeps each value in a local. It also tracks in a bit mask whether username and subscriberType
 * were seen. When both were seen it calls the LoginData constructor directly; otherwise it looks
 * up the Kotlin defaults constructor by reflection, caches it in constructorRef, and passes the
 * mask so the missing values take their defaults. toJson writes all eighteen keys in the options
 * order.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import sg.com.selsadex.network.model.login.ConnectedSession
import com.squareup.moshi.internal.Util

// generated
class LoginDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginData>() {
    /**
     * The index of each name here is the number selectName returns and the branch fromJson takes,
     * so reordering or inserting names means renumbering the when branches to match.
     */
    private val options = JsonReader.Options.of("token", "aoVisitorId", "userType", "pushSegments", "mySPHID", "emailAddress", "contactKey", "services", "serviceflags", "visitorCategory", "mySPHRefreshToken", "providerType", "username", "sessionId", "showConsent", "linkedUserId", "subscriberType", "connectedSessions")

    /**
     * One nullable String adapter is shared by all thirteen string fields, not only token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "pushSegments")

    private val nullableListOfServicesAdapter: JsonAdapter<List<Services>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Services::class.java), emptySet(), "services")

    /**
     * The boxed Boolean type lets a JSON null map to a Kotlin null, which a primitive could not
     * hold.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showConsent")

    /**
     * The boxed Int type lets a JSON null map to a Kotlin null, which a primitive could not hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "subscriberType")

    private val nullableListOfConnectedSessionAdapter: JsonAdapter<List<ConnectedSession>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ConnectedSession::class.java), emptySet(), "connectedSessions")

    @Volatile
    private var constructorRef: Constructor<LoginData>? = null

    override fun fromJson(reader: JsonReader): LoginData {
        var localConstructor: Constructor<LoginData>? = constructorRef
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
        var providerType: String? = null
        var username: String? = null
        var sessionId: String? = null
        var showConsent: Boolean? = null
        var linkedUserId: String? = null
        var subscriberType: Int? = null
        var connectedSessions: List<ConnectedSession>? = null
        // All bits start set, and a bit is cleared when its key is read. Only bit 12 (4096,
        // username) and bit 16 (65536, subscriberType) are ever cleared, matching those arguments'
        // positions in the constructor.
        var mask0 = -1

        var result: LoginData
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the list; a
            // repeated key is read again and its later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed and
                    // dropped, so extra fields in the JSON do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> token = this.nullableStringAdapter.fromJson(reader)
                1 -> aoVisitorId = this.nullableStringAdapter.fromJson(reader)
                2 -> userType = this.nullableStringAdapter.fromJson(reader)
                3 -> pushSegments = this.nullableListOfStringAdapter.fromJson(reader)
                4 -> mySPHID = this.nullableStringAdapter.fromJson(reader)
                5 -> emailAddress = this.nullableStringAdapter.fromJson(reader)
                6 -> contactKey = this.nullableStringAdapter.fromJson(reader)
                7 -> services = this.nullableListOfServicesAdapter.fromJson(reader)
                8 -> serviceflags = this.nullableStringAdapter.fromJson(reader)
                9 -> visitorCategory = this.nullableStringAdapter.fromJson(reader)
                10 -> mySPHRefreshToken = this.nullableStringAdapter.fromJson(reader)
                11 -> providerType = this.nullableStringAdapter.fromJson(reader)
                12 -> {
                    username = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of any default for username.
                    mask0 = mask0 and 4096.inv()
                }
                13 -> sessionId = this.nullableStringAdapter.fromJson(reader)
                14 -> showConsent = this.nullableBooleanAdapter.fromJson(reader)
                15 -> linkedUserId = this.nullableStringAdapter.fromJson(reader)
                16 -> {
                    subscriberType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> connectedSessions = this.nullableListOfConnectedSessionAdapter.fromJson(reader)
            }
        }
        var innerMask0 = mask0
        reader.endObject()
        // -69633 is -1 minus 4096 minus 65536, the mask with both bits cleared: both keys were
        // present, every argument is known, and the plain constructor runs without reflection.
        if (innerMask0 == -69633) {
            result = LoginData(token, aoVisitorId, userType, pushSegments, mySPHID, emailAddress, contactKey, services, serviceflags, visitorCategory, mySPHRefreshToken, providerType, username, sessionId, showConsent, linkedUserId, subscriberType, connectedSessions)
        } else {
            val localConstructorRef = constructorRef
            localConstructor =
                if (localConstructorRef == null) {
                    // This parameter list is the Kotlin defaults constructor: the eighteen field
                    // types, then an Int mask and the marker type. For example, with only username
                    // present mask0 is -4097, so bit 16 stays set and LoginData gets its default
                    // subscriberType.
                    val innerConstructor = LoginData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    constructorRef = innerConstructor
                    innerConstructor
                } else {
                    localConstructorRef
                }

            // The array has twenty slots: the eighteen values in declaration order, the mask at
            // index 18 and a null marker at index 19. This order must match the
            // getDeclaredConstructor list above.
            val objectArray = arrayOfNulls<Any>(20)
            objectArray[0] = token
            objectArray[1] = aoVisitorId
            objectArray[2] = userType
            objectArray[3] = pushSegments
            objectArray[4] = mySPHID
            objectArray[5] = emailAddress
            objectArray[6] = contactKey
            objectArray[7] = services
            objectArray[8] = serviceflags
            objectArray[9] = visitorCategory
            objectArray[10] = mySPHRefreshToken
            objectArray[11] = providerType
            objectArray[12] = username
            objectArray[13] = sessionId
            objectArray[14] = showConsent
            objectArray[15] = linkedUserId
            objectArray[16] = subscriberType
            objectArray[17] = connectedSessions
            objectArray[18] = innerMask0
            objectArray[19] = null
            // Java reflection wraps any exception thrown inside the constructor in
            // InvocationTargetException.
            result = localConstructor!!.newInstance(*objectArray)
        }
        return result
    }

    /**
     * Every key is written, even for null properties; whether a null pair reaches the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LoginData?) {
        if (value_ == null) {
            // A null LoginData is rejected here; wrapping the adapter with nullSafe() writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("token")
            this.nullableStringAdapter.toJson(writer, value_.token)
            writer.name("aoVisitorId")
            this.nullableStringAdapter.toJson(writer, value_.aoVisitorId)
            writer.name("userType")
            this.nullableStringAdapter.toJson(writer, value_.userType)
            writer.name("pushSegments")
            this.nullableListOfStringAdapter.toJson(writer, value_.pushSegments)
            writer.name("mySPHID")
            // The property mySphId is written under the key mySPHID, the same key fromJson reads
            // at index 4, so output from this method parses back through this adapter.
            this.nullableStringAdapter.toJson(writer, value_.mySphId)
            writer.name("emailAddress")
            this.nullableStringAdapter.toJson(writer, value_.emailAddress)
            writer.name("contactKey")
            this.nullableStringAdapter.toJson(writer, value_.contactKey)
            writer.name("services")
            this.nullableListOfServicesAdapter.toJson(writer, value_.services)
            writer.name("serviceflags")
            this.nullableStringAdapter.toJson(writer, value_.serviceflags)
            writer.name("visitorCategory")
            this.nullableStringAdapter.toJson(writer, value_.visitorCategory)
            writer.name("mySPHRefreshToken")
            this.nullableStringAdapter.toJson(writer, value_.mySPHRefreshToken)
            writer.name("providerType")
            this.nullableStringAdapter.toJson(writer, value_.providerType)
            writer.name("username")
            this.nullableStringAdapter.toJson(writer, value_.username)
            writer.name("sessionId")
            this.nullableStringAdapter.toJson(writer, value_.sessionId)
            writer.name("showConsent")
            this.nullableBooleanAdapter.toJson(writer, value_.showConsent)
            writer.name("linkedUserId")
            this.nullableStringAdapter.toJson(writer, value_.linkedUserId)
            writer.name("subscriberType")
            this.nullableIntAdapter.toJson(writer, value_.subscriberType)
            writer.name("connectedSessions")
            this.nullableListOfConnectedSessionAdapter.toJson(writer, value_.connectedSessions)
            writer.endObject()
        }
    }

    /**
     * The capacity of 31 is the length of the returned text, so the builder never grows.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(LoginData)") }
}
