package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

enum class AppPatternMatcherFeatureConfig(private val defaultValue: PatternMatcher) : FeatureConfig {
    /** Links on these domains open as articles inside the app. */
    ALLOWED_LINK_SOURCES(PatternMatcher(domains = listOf("newsapp.example"))),
    /** Links on these paths or domains open in a custom tab. */
    OPEN_IN_CUSTOM_TAB(PatternMatcher());

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = defaultValue
}
