package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Hands the SDK's settings to its parts, as an Observable or a Flow.
 */
internal class ConfigProvider(configuration: SdkConfiguration) {
    val configuration: Observable<SdkConfiguration> = Observable.just(configuration)
    val configurationFlow: Flow<SdkConfiguration> = flowOf(configuration)
}
