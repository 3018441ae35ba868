/*
 * Pairs each enum constant with a fixed lowercase key string.
 */
package sg.com.selsadex.network.model.internal

enum class PushTokenKeys(val key: String) {
    FIREBASE("firebase"),
    ONESIGNAL("onesignal")
}
