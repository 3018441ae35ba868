/*
 * Declares an empty class that Moshi maps to a JSON object with no fields.
 */
package sg.com.selsadex.network.model.login.internal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutData
