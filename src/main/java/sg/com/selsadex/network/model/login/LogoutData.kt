/*
 * An empty type for a logout payload whose JSON object has no members that get read.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutData
