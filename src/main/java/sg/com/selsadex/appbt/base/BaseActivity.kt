package sg.com.selsadex.appbt.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.perf.NamedTrace
import app.perf.TraceRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sg.com.selsadex.appbt.base.core.AnalyticsLifecycleObserver

/**
 * The app's activities: each reports its foreground time to analytics and can start performance
 * traces and host Compose content in its layout.
 */
open class BaseActivity : AppCompatActivity(), KoinComponent {

    private val analyticsLifecycleObserver = AnalyticsLifecycleObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsLifecycleObserver.activity = this
        lifecycle.addObserver(analyticsLifecycleObserver)
    }

    /**
     * Starts [trace] and keeps it in the app's trace registry until whoever ends it stops it.
     */
    fun startTrace(trace: NamedTrace) {
        get<TraceRegistry>().startTrace(trace)
    }

    /**
     * Prepares the layout's ComposeView for the dialogs shown in it; what it shows is disposed with
     * this activity.
     */
    fun setUpComposeView(composeView: ComposeView) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}

/**
 * The launcher activity's base: the same as every other activity's.
 */
typealias AppActivity = BaseActivity
