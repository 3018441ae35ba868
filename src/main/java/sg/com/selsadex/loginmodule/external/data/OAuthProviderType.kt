/*
 * Maps provider names to constants, and the extension matches a string case-insensitively, so
 * "GOOGLE" gives Google.
 */
package sg.com.selsadex.loginmodule.external.data

enum class OAuthProviderType(val value: String) {
    Sph("sph"),
    Google("google"),
    Facebook("facebook"),
    Apple("apple"),
    Unknown("unknown"), /*special for undetermined value*/
}

fun String.toOAuthProviderType(): OAuthProviderType {
    for (type in OAuthProviderType.values()) {
        if (type.value.equals(this, true)) {
            return type
        }
    }
    // Any unmatched string, including an empty one, falls back to Unknown.
    return OAuthProviderType.Unknown
}
