/*
 * Acts as a zero-argument function that fetches EpaperDetailHelper from Koin on every call, with
 * the mapper holder serving as the Koin component, so the helper is resolved only when the
 * function is first needed.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model

import kotlin.jvm.internal.Lambda

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.usecases.EpaperDetailHelper

// Resolves the mapper's injected EpaperDetailHelper, from the component's own scope when it has one.
class ZipDownloadMapperSpecialInjectDefault1(
    mapper: ZipDownloadMapperHolder
) : Lambda<EpaperDetailHelper>(0), () -> EpaperDetailHelper {
    private val thisInject: KoinComponent = mapper
    /**
     * Qualifier and parameters are fixed at null, so resolution is by type alone.
     */
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): EpaperDetailHelper {
        val component = thisInject
        // Each invoke repeats the lookup; nothing is cached here.
        return if (component is KoinScopeComponent) {
            component.scope.get(EpaperDetailHelper::class, qualifier, parameters)
        } else {
            component.getKoin().get(EpaperDetailHelper::class, qualifier, parameters)
        }
    }
}
