/*
 * Holds a fixed set of app identity strings plus a redirect URI, and can only be created through
 * the nested Builder because the constructor is private. Callers chain the setters, each of which
 * stores one value and returns the same builder, then call build once all values are set. Any
 * value never set stays an empty string.
 */
package sg.com.selsadex.network.model.login

class AppParams private constructor(
    val appId: String = "",
    val appName: String = "",
    val appVersion: String = "",
    val publication: String = "",
    val serviceCode: String = "",
    val redirectUri: String = "",
) {
    data class Builder(
        private var appId: String = "",
        private var appName: String = "",
        private var appVersion: String = "",
        private var publication: String = "",
        private var serviceCode: String = "",
        private var redirectUriScheme: String = "",
        private var redirectUriHost: String = ""
    ) {

        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setAppName(appName: String) = apply { this.appName = appName }
        fun setAppVersion(appVersion: String) = apply { this.appVersion = appVersion }
        fun setPublication(pub: String) = apply { this.publication = pub }
        fun setServiceCode(serviceCode: String) = apply { this.serviceCode = serviceCode }
        fun setRedirectUriScheme(redirectUriScheme: String) =
            apply { this.redirectUriScheme = redirectUriScheme }

        fun setRedirectUriHost(redirectUriHost: String) =
            apply { this.redirectUriHost = redirectUriHost }

        fun build() =
            AppParams(
                appId,
                appName,
                appVersion,
                publication,
                serviceCode,
                "$redirectUriScheme://$redirectUriHost"
            )
    }
}
