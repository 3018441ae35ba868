/*
 * Builds the article detail views for ArticleDetailsFragmentView by overriding createView: it
 * inflates the cover layout, binds the nested detail screen, creates a TabletAdUnitProvider, then
 * runs the inherited scroll, Outbrain and paywall setup.
 */
package sg.com.selsadex.appbt.views.details.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import bindings.CoverBinding
import app.ui.binding.DetailScreenBinding
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.loginmodule.LoginManager
import app.time.TimeProvider

/**
 * Class to create view for article detail.
 */
class ArticleDetailsLayoutFragment(
    loginManager: LoginManager,
    lifecycleOwner: LifecycleOwner?,
    private val clock: TimeProvider
) : ArticleDetailsFragmentView(loginManager, lifecycleOwner, clock) {

    /**
     * creates the article detail view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        coverBinding = CoverBinding.inflate(inflater, container)
        rootView = coverBinding!!.root as ConstraintLayout?

        if (rootView != null) {
            // Only a non-null rootView gets the detail binding and ad provider; the provider takes
            // this fragment as callbacks and lifecycle owner, not the constructor's
            // lifecycleOwner.
            articleBinding = DetailScreenBinding.bind(coverBinding!!.detailScreen.root)
            tabletAdUnitProvider = TabletAdUnitProvider(
                fragmentCallbacks = this@ArticleDetailsLayoutFragment,
                parentView = rootView!!,
                lifecycleOwner = this@ArticleDetailsLayoutFragment,
                baseUrl = PublicationDefaults.defaultLazy.value,
                clock = clock
            )
        }
        // These run even when rootView is null and nothing above was bound.
        attachScrollListeners()
        setupOutbrainFeed()
        updatePaywallViews()
        return rootView
    }

}
