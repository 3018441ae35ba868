@file:JvmName("FlagKeys")

package flagpole

import com.squareup.moshi.Moshi
import java.util.Locale
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

/**
 * A remote feature value: read from Firebase Remote Config under [key], with a default from the
 * app when the value is absent or cannot be read.
 */
interface FeatureConfig {

    val key: String

    fun getDefaultValue(): Any

    fun fetchValue(dataSource: RemoteConfigReader, returnType: KClass<*>): Any =
        getRemoteConfigValue(this, dataSource, returnType)

    fun onFailure(exception: Exception) {
    }
}

/**
 * The Koin qualifier and remote key of a feature: an enum constant's name in lower case.
 */
fun FeatureConfig.getLowerCaseName(): String =
    if (this is Enum<*>) name.lowercase(Locale.ROOT) else key

/**
 * The feature's current value: the fetched one, or the default when fetching fails.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> FeatureConfig.resolve(dataSource: RemoteConfigReader, returnType: KClass<T>): T =
    try {
        fetchValue(dataSource, returnType) as T
    } catch (exception: Exception) {
        onFailure(exception)
        getDefaultValue() as T
    }

private val moshi: Moshi by lazy { Moshi.Builder().build() }

/**
 * Reads [feature]'s remote string and converts it to [returnType] (Boolean, Long and String as
 * they are written, anything else as JSON). A value that was never fetched gives the default.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getRemoteConfigValue(feature: FeatureConfig, dataSource: RemoteConfigReader, returnType: KClass<T>): T {
    val raw = dataSource.getStringOrEmpty(feature.key)
    if (raw.isEmpty()) {
        return feature.getDefaultValue() as T
    }
    return when (returnType) {
        Boolean::class -> raw.toBooleanStrict()
        Long::class -> raw.trim().toLong()
        String::class -> raw
        else -> moshi.adapter(returnType.java).fromJson(raw)
            ?: throw IllegalArgumentException("No value for ${feature.key}")
    } as T
}

/**
 * Lazily resolves the feature value registered under [qualifier].
 */
inline fun <reified T : Any> KoinComponent.injectFeature(qualifier: Qualifier): Lazy<T> = inject(qualifier)

inline fun <reified T : Any> KoinComponent.injectFeature(feature: FeatureConfig): Lazy<T> =
    inject(named(feature.getLowerCaseName()))
