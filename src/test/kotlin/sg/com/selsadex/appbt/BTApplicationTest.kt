/*
 * Boots the real app under Robolectric, with BTApplication as its Application class, and reads two
 * feature flags from the global Koin container by their named qualifiers, checking that startup
 * registered them with their defaults.
 */
package sg.com.selsadex.appbt

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.flagpole.AppStringFeatureConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = BTApplication::class)
class BTApplicationTest {

    @After
    fun tearDown() {
        // Koin's global context survives between tests, and starting it again while it is running
        // fails, so the next test's application could not boot.
        stopKoin()
    }

    @Test
    fun theApplicationStartsKoinWithItsModulesAndTheFlagsTakeTheirDefaults() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is BTApplication)

        val koin = GlobalContext.get()
        // Remote Config has nothing fetched, so every flag reads the default that the app gives.
        assertEquals(true, koin.get<Boolean>(named(AppBooleanFlag.ENABLE_EPAPER_V2_0.key)))
        // The expectation is taken from the flag's own default, so the test holds even if that
        // default changes.
        assertEquals(AppStringFeatureConfig.IAP_AB_VARIANT.getDefaultValue(), koin.get<String>(named(AppStringFeatureConfig.IAP_AB_VARIANT.key)))
    }
}
