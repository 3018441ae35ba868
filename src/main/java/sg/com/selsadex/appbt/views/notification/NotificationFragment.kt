/*
 * Builds the notification settings screen and wires it to its renderer and view model.
 * onCreateView checks that the app bar, list and toolbar exist, stores them in the renderer's
 * binding and sets up the list. Only then does it observe the view model's state. The view model
 * publishes NotificationUiState, and the renderer pushes it into the adapter. onDestroyView clears
 * the binding again, so the renderer only holds views while the fragment's view exists.
 */
package sg.com.selsadex.appbt.views.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ToolbarBackCallback
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.dispatch.ObserverDispatcher
import io.reactivex.internal.functions.ListenerHolder
import org.koin.android.ext.android.inject
import sg.com.selsadex.appbt.pushnotification.NotificationPermissionHelper
import sg.com.selsadex.appbt.pushnotification.notificationPermissionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding2.CoordinatorRecyclerToolbarBinding
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.customs.SphAppBarLayout
import sg.com.selsadex.appbt.views.login.web.WebActivityAction
import viewutils.ViewFinder
import viewutils.ViewClicks

internal class NotificationFragment : BaseFragment() {

    /**
     * Shared with the view model's observer; its binding must be set before the observer runs,
     * because render dereferences it with !!.
     */
    val renderer : NotificationRenderer by inject()

    internal val viewModel: NotificationViewModel by viewModel()

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_notification, container, false)

        // Id of the required child view reported when it is missing
        var missingId = 2131427473
        if ((ViewFinder.findChildView(2131427473, view) as SphAppBarLayout?) != null) {
            missingId = 2131428742
            val recyclerView = ViewFinder.findChildView(2131428742, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131429028
                val toolbar = ViewFinder.findChildView(2131429028, view) as Toolbar?
                if (toolbar != null) {
                    val layout = view as CoordinatorLayout
                    // Must happen before observe below; LiveData delivers its current value as
                    // soon as the view lifecycle starts, and that delivery reads this binding.
                    renderer.binding = CoordinatorRecyclerToolbarBinding(layout, recyclerView, toolbar, 1)

                    val navigationAction = ToolbarBackCallback(this, 4)
                    ViewClicks.onClick(renderer.binding!!.toolbar, WebActivityAction(navigationAction, 1))

                    setupRecyclerView(renderer.binding!!.recyclerView)

                    // Tied to viewLifecycleOwner, so the observer is removed when the view is
                    // destroyed and never runs after onDestroyView nulls the binding.
                    viewModel.notifications.observe(viewLifecycleOwner, ObserverDispatcher(renderer))

                    // Page tracking runs only when the fragment was given arguments containing the
                    // KEY_ANALYTIC_INFO string.
                    arguments?.let { bundle->
                        bundle.getString("KEY_ANALYTIC_INFO")?.let {
                            viewModel.webViewAnalyticManager.trackPage(it)
                        }
                    }

                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) = with(recyclerView) {
        // The adapter keeps this holder as fragmentRef; TopicToggleListener later casts its target
        // back to NotificationFragment.
        val listener = ListenerHolder(this@NotificationFragment)
        layoutManager = LinearLayoutManager(context)
        adapter = NotificationAdapter(listener)
        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // If the drawable cannot be resolved, the divider keeps its default drawable.
        ContextCompat.getDrawable(context, 2131231822)?.let {
            divider.setDrawable(it)
        }

        addItemDecoration(divider)
    }

    /** The notification permission prompt (as the home screen's). */
    fun permissionHelper(): NotificationPermissionHelper = notificationPermissionHelper()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references held by the renderer, which can outlive this view.
        renderer.binding = null
    }

}
