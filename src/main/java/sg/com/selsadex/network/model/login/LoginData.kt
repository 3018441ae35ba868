/*
 * Holds the login response, which Moshi decodes from the JSON keys named in each @Json annotation,
 * filling in the declared defaults for absent keys. It is also Parcelable, so it can be passed
 * between Android components. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Each list is written as a count followed by each element's own parcel
 * form. Adding a field means inserting it at the same position in both methods.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    @Json(name = "token") val token: String,
    @Json(name = "aoVisitorId") val aoVisitorId: String = "",
    @Json(name = "userType") val userType: String = "",
    @Json(name = "pushSegments") val pushSegments: List<String>? = emptyList(),
    @Json(name = "mySPHID") val mySphId: String = "",
    @Json(name = "emailAddress") val emailAddress: String = "",
    @Json(name = "contactKey") val contactKey: String = "",
    @Json(name = "services") val services: List<Services> = emptyList(),
    @Json(name = "serviceflags") val serviceflags: String = "",
    @Json(name = "visitorCategory") val visitorCategory: String = "",
    @Json(name = "mySPHRefreshToken") val mySPHRefreshToken: String = "",
    @Json(name = "username") val username: String = "",
    @Json(name = "providerType") val providerType: String = "",
    @Json(name = "sessionId") val sessionId: String = "",
    @Json(name = "showConsent") val showConsent: Boolean = false,
    @Json(name = "linkedUserId") val linkedUserId: String = "",
    @Json(name = "subscriberType") val subscriberType: Int = 0,
    @Json(name = "connectedSessions") val connectedSessions: List<ConnectedSession> = emptyList(),
) : Parcelable {
    /**
     * Each readString()!! throws if it reads a null string; the non-null String properties never
     * write one. A null pushSegments is written as a null list and comes back from
     * createStringArrayList as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // Size-prefixed list of services
        ArrayList<Services>().apply {
            // This count comes from writeInt(services.size) in writeToParcel. For example, 2 means
            // two Services records follow, each consumed by Services.CREATOR in turn.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(Services.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        // Size-prefixed list of connected sessions
        ArrayList<ConnectedSession>().apply {
            // The same count-then-elements layout is used for connected sessions, matching the
            // writes that follow subscriberType.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(ConnectedSession.CREATOR.createFromParcel(parcel))
            }
        },
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(aoVisitorId)
        dest.writeString(userType)
        dest.writeStringList(pushSegments)
        dest.writeString(mySphId)
        dest.writeString(emailAddress)
        dest.writeString(contactKey)
        dest.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(dest, flags)
        }
        dest.writeString(serviceflags)
        dest.writeString(visitorCategory)
        dest.writeString(mySPHRefreshToken)
        dest.writeString(username)
        dest.writeString(providerType)
        dest.writeString(sessionId)
        // The Boolean is stored as 1 or 0 and read back with != 0, so any nonzero value becomes
        // true.
        dest.writeInt(if (showConsent) 1 else 0)
        dest.writeString(linkedUserId)
        dest.writeInt(subscriberType)
        // The size must precede the elements, because the reader needs it to know how many
        // ConnectedSession records to consume.
        dest.writeInt(connectedSessions.size)
        for (session in connectedSessions) {
            session.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        /**
         * Android fills the null slots of this array itself.
         */
        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
