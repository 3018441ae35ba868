/*
 * Starts a small Koin container with a trace registry, analytics constants and a dialog helper,
 * builds a BaseActivity through Robolectric's lifecycle, and checks that a trace started by the
 * activity is stored in that registry under its event name, with its performance trace created. A
 * plain Application is configured so that only this test's modules are in Koin.
 */
package sg.com.selsadex.appbt.base

import app.perf.NamedTrace
import app.perf.TraceRegistry
import com.google.firebase.perf.FirebasePerformance
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sg.com.selsadex.appbt.analytic.AnalyticConstants
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType
import sg.com.selsadex.appbt.utils.dialog.DialogHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTraceStartedByAnActivityRunsInTheAppRegistryUnderItsEventName() {
        val registry = TraceRegistry(FirebasePerformance.getInstance())
        startKoin {
            modules(module {
                // This same registry instance is bound, so the test can look inside the one the
                // activity resolves.
                single { registry }
                single { AnalyticConstants() }
                single { DialogHelper() }
            })
        }
        // setup() runs create, start and resume, so everything the activity takes from Koin must
        // already be declared above.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val trace = NamedTrace("MainActivity", "onCreate", PerformanceEventType.APP_LAUNCH_TO_SPLASH_ADS.eventName)
        activity.startTrace(trace)

        // The registry is keyed by the event name, not by the class or method name.
        assertSame(trace, registry.traces["app_launch_to_splash_ads"])
        assertNotNull(trace.trace)
    }
}
