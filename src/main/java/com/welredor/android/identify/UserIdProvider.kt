package com.welredor.android.identify

/**
 * The SDK's id of the user.
 */
internal interface UserIdProvider {
    fun userId(): String
}
