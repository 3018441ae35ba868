package sg.com.selsadex.appbt.flagpole

import flagpole.FeatureConfig
import flagpole.getLowerCaseName
import flagpole.resolve
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigSettings
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.di.koin.firebaseFlagpoleAppModule

class FlagpoleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun flagsReadThroughKoinGiveTheAppDefaultsWhileRemoteConfigHasNoValue() {
        val koin = startKoin {
            modules(
                firebaseFlagpoleAppModule(RemoteConfigSettings()),
                module {
                    BooleanFlagModule(this)
                    LongFeatureModule(this)
                    PatternMatcherFeatureModule(this)
                    PaywallFeatureModule(this)
                }
            )
        }.koin

        assertTrue(koin.get<Boolean>(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.getLowerCaseName())))
        assertFalse(koin.get<Boolean>(named("enable_force_update")))
        assertEquals(1L, koin.get<Long>(named(AppLongFeatureConfig.SUBSCRIBER_SPLASH_ADS_FREQUENCY.getLowerCaseName())))
        val linkSources = koin.get<PatternMatcher>(named(AppPatternMatcherFeatureConfig.ALLOWED_LINK_SOURCES.getLowerCaseName()))
        assertTrue(linkSources.matchesDomain("www.newsapp.example"))
        assertFalse(linkSources.matchesDomain("elsewhere.example"))
        assertEquals("Subscribe now", koin.get<PaywallConfig>(named("paywall")).subscribeButtonText)
    }

    @Test
    fun aFeatureWhoseValueCannotBeReadReportsTheFailureAndGivesItsDefault() {
        val failures = mutableListOf<Exception>()
        val feature = object : FeatureConfig {
            override val key = "broken"
            override fun getDefaultValue(): Any = 7L
            override fun fetchValue(dataSource: RemoteConfigReader, returnType: kotlin.reflect.KClass<*>): Any =
                throw IllegalStateException("unreadable")
            override fun onFailure(exception: Exception) {
                failures += exception
            }
        }
        val reader = startKoin { modules(firebaseFlagpoleAppModule(RemoteConfigSettings())) }.koin.get<RemoteConfigReader>()

        assertEquals(7L, feature.resolve(reader, Long::class))
        assertEquals("unreadable", failures.single().message)
    }
}
