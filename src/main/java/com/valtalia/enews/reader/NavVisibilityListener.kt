/*
 * Shows or hides a view on each navigation destination change, with the kind given at construction
 * choosing which view. Host is typed as KeyEvent.Callback because both Activity and View implement
 * it. Kind 0 casts it to ReaderActivity and toggles the magic bar. Any other kind casts it to a
 * View, confirms that a set of required children exists, and toggles the settings toolbar title.
 */
package com.valtalia.enews.reader

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import viewutils.ViewFinder
import com.valtalia.enews.R

class NavVisibilityListener(
    val host: KeyEvent.Callback,
    val kind: Int
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        when (kind) {
            0 -> {
                val activity = host as ReaderActivity
                val view = activity.findViewById<View>(R.id.vsMagicBar)
                // If the activity has no magic bar view, the change is ignored.
                if (view != null) {
                    if (destination.id != R.id.articleView) {
                        val state = activity.pageViewState
                        if (state != null && state.isVisible) {
                            // When leaving the article view while the page view state is visible,
                            // the scroll view is handed to the state and an elevation reset is
                            // queued for the first animation frame after 700 ms.
                            state.setScrollTarget(activity.scrollView)
                            val scrollView = activity.scrollView
                            if (scrollView != null) {
                                scrollView.postOnAnimationDelayed(ElevationResetRunnable(scrollView, 2), 700L)
                            }
                        }
                    }
                    // The bar is visible only on articleView. On every other destination it is
                    // removed from layout.
                    view.visibility = if (destination.id != R.id.articleView) View.GONE else View.VISIBLE
                    return
                }
                return
            }
            else -> {
                val view = host as View
                // Each required child view is checked in turn; the last checked id is reported when one is missing.
                var missingId = R.id.consInApp
                // For example, when the first two children are found but updateLatestDialog is
                // missing, missingId ends as updateLatestDialog and its resource name goes into
                // the exception.
                if (ViewFinder.findChildViewById(R.id.consInApp, view) != null) {
                    missingId = 2131427581
                    if (ViewFinder.findChildViewById(2131427581, view) as BottomNavigationView? != null) {
                        // The root must be a ConstraintLayout; any other view type throws
                        // ClassCastException here.
                        view as ConstraintLayout
                        missingId = R.id.updateLatestDialog
                        if (ViewFinder.findChildViewById(R.id.updateLatestDialog, view) as ComposeView? != null) {
                            missingId = R.id.toolbarSettingsTitle
                            val view4 = ViewFinder.findChildViewById(R.id.toolbarSettingsTitle, view) as ConstraintLayout?
                            if (view4 != null) {
                                missingId = R.id.tvFollowedTopics
                                if (ViewFinder.findChildViewById(R.id.tvFollowedTopics, view) != null) {
                                    missingId = R.id.txtSignOut
                                    if (ViewFinder.findChildViewById(R.id.txtSignOut, view) != null) {
                                        // 0 is View.VISIBLE, so the title is hidden only on
                                        // settingsFragment.
                                        view4.visibility =
                                            if (destination.id == R.id.settingsFragment) View.GONE else 0
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
