package sg.com.selsadex.platform.android.commonutil.uniqueidgen

/**
 * Generates the device's identifiers, each with its own scope.
 */
interface UniqueIdGenerator {
    /** The advertising ID of Google Play Services or Huawei Mobile Services. */
    suspend fun generateAdsScopedGuid(): String

    /** An ID shared by the apps of the same developer account, where the device allows it. */
    suspend fun generateVendorScopedGuid(): ScopedId

    /** A GUID kept in the app's storage; a new one is made when [regenerate] is set or none is stored. */
    suspend fun generateAppStorageScopedGuid(regenerate: Boolean): String
}
