/*
 * Reports app foreground and background transitions to comScore from lifecycle events, and puts a
 * stored screen orientation back on resume. The owning code sets activity and
 * requestedOrientation. On each ON_RESUME that orientation is applied to the activity, and events
 * other than resume and pause are ignored.
 */
package sg.com.selsadex.appbt.base.core

import android.content.pm.ActivityInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.perf.TraceRegistry
import com.comscore.Analytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.analytic.AnalyticConstants
import sg.com.selsadex.appbt.base.BaseActivity
import sg.com.selsadex.appbt.utils.dialog.DialogHelper

class AnalyticsLifecycleObserver : KoinComponent, LifecycleEventObserver {
    private val analytics: Lazy<AnalyticConstants> = inject()

    private val baseFunctions: Lazy<TraceRegistry> = inject()

    private val dialogManager: Lazy<DialogHelper> = inject()

    var activity : BaseActivity? = null

    var savedActivity: BaseActivity? = null

    /**
     * Defaults to unspecified, so a resume before any assignment leaves the orientation to the
     * system.
     */
    var requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Resolve the analytics helper before reporting to comScore
                analytics.value
                Analytics.notifyEnterForeground()
                activity?.requestedOrientation = requestedOrientation
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Mirrors the resume branch, so each pause sends a matching exit notification.
                analytics.value
                Analytics.notifyExitForeground()
            }
            else -> {}
        }
    }
}
