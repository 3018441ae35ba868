package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName

enum class AppListOfStringFeatureConfig(private val defaultValue: List<String>) : FeatureConfig {
    /** Hosts whose links are handed to the system chooser. */
    WHITE_LIST_FOR_LAUNCHING_CHOOSER(emptyList());

    override val key: String
        get() = getLowerCaseName()

    override fun getDefaultValue(): Any = defaultValue
}
