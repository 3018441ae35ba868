package sg.com.selsadex.appbt.di

import java.util.Locale
import app.config4.ValueProvider
import sg.com.selsadex.platformdata.enums.Publication

object PublicationDefaults {

    val defaultLazyA = lazy(ValueProvider(8))

    val defaultLazyB = lazy(ValueProvider(9))

    val defaultLazyC = lazy(ValueProvider(10))

    val defaultLazyD = lazy(ValueProvider(11))

    val defaultLazyE = lazy(ValueProvider(12))

    val defaultLazyF = lazy(ValueProvider(13))

    /** The publication's site address, the base URL of the article pages the app renders. */
    val tmTagId: Lazy<String> = lazy { defaultLazyE.value as String }

    /** The app's name ("tm_mob") as the ad targeting and the campaign pages' user agent name it. */
    val appInfo: AppInfo by lazy { (defaultLazyD.value as String).let { AppInfo(it, it) } }

    class AppInfo(val appName: String, val userAgentSuffix: String)

    val defaultPublication: Publication

    init {
        // "TM" lowercases to "tm", which never equals "ta", so the default is always TamilMurasu.
        val countryLang = "TM".lowercase(Locale.ROOT)
        defaultPublication =
            if (countryLang == "ta") {
                Publication.Tabla(countryLang, 6)
            } else {
                Publication.TamilMurasu(countryLang, 6)
            }
    }

    /**
     * The match ignores case: "TA" or "ta" gives Tabla, and anything else, including an empty
     * code, gives TamilMurasu.
     */
    fun publicationFor(pubCode: String): Publication {
        val countryLang = pubCode.lowercase(Locale.ROOT)
        return if (countryLang == "ta") {
            Publication.Tabla(countryLang, 6)
        } else {
            Publication.TamilMurasu(countryLang, 6)
        }
    }
}
