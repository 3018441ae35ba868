/*
 * Handles clicks for the favourite or full-view floating buttons of the article view and pages
 * activities, the subscribe action of a fragment, and the buttons of an e-paper cover item. Each
 * constructor fixes kind: the activity constructor takes kind from its caller, the TypedHolder
 * constructor sets 4 and the fragment constructor sets 3. onClick reads kind once and casts target
 * and payload to the types that branch expects, so each branch relies on the pairing its
 * constructor set up. The cover branches reach the view model and a Context through the holder's
 * secondary TripleHolder.
 */
package com.valtalia.enews.reader.issue_overview

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.pages.PagesActivity
import coil.network.TripleHolder
import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_
import com.google.android.material.floatingactionbutton.FloatingActionButton
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.EpaperCoverViewModel
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.CoverData
import app.storage2.TypedHolder
import com.valtalia.enews.R

// One listener type for several screens; kind selects which click handling runs.
class IssueOverviewClickListener : View.OnClickListener {
    /**
     * What the click acts on: the button for kinds 1 and 2, the fragment for 3, the holder for 4.
     */
    val target: Any
    /**
     * Extra data for the branch: the activity for kinds 1 and 2 and the launcher callbacks for 3.
     * For 4 it is a CoverData assigned after construction, which is why it is a var.
     */
    var payload: Any? = null
    val kind: Int

    /**
     * kind must be 0, 1 or 2 and match the activity type: 0 ContentRenderer, 1
     * NewArticleViewActivity_, 2 PagesActivity. onClick casts payload to that type, and a
     * mismatch throws ClassCastException.
     */
    constructor(activity: AppCompatActivity, fab: FloatingActionButton, kind: Int) {
        this.kind = kind
        payload = activity
        target = fab
    }

    constructor(holder: TypedHolder) {
        kind = 4
        target = holder
    }

    constructor(fragment: BaseFragment, callbacks: NavigationCallbacks) {
        kind = 3
        target = fragment
        payload = callbacks
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The article view's button toggles its full view: selected hides the bars, as the
                // activity's start does for a button tagged fv_output.
                val activity = payload as NewArticleViewActivity_
                // The tag holds one of two string resources, and a null or any other tag counts as
                // unselected, so the first click selects.
                if (activity.getString(R.string.favourite_selected) ==
                    (target as FloatingActionButton).tag
                ) {
                    target.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite)
                    )
                    target.tag = activity.getString(
                        R.string.favourite_unselected
                    )
                    activity.setBarsHidden(false)
                } else {
                    target.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite_white)
                    )
                    target.tag = activity.getString(
                        R.string.favourite_selected
                    )
                    activity.setBarsHidden(true)
                }
                return
            }
            2 -> {
                val activity = payload as PagesActivity
                if (activity.getString(R.string.favourite_selected) == (target as FloatingActionButton).tag) {
                    target.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite)
                    )
                    target.tag = activity.getString(
                        R.string.favourite_unselected
                    )
                    // Unselecting updates the activity's favourite state and removes the entry.
                    // Selecting passes the button to PagesActivity.showFavouriteSelected instead
                    // of setting the icon and tag here.
                    activity.updateFavourite(false)
                    activity.removeFromFavourites()
                } else {
                    PagesActivity.showFavouriteSelected(activity, target)
                    activity.addToFavourites()
                }
                return
            }
            3 -> {
                val activity = target as BaseFragment
                // Only article details screens record the subscribe click; other fragments go
                // straight to the launch.
                if (activity is ArticleDetailsFragment) {
                    activity.trackSubscribeClick()
                }
                val registrar = activity.activity
                // The fragment's activity is null while the fragment is detached, and then the
                // product list is not opened.
                if (registrar != null) {
                    val context = payload as ActivityLauncherImpl
                    context.openProductList(registrar, 201)
                }
                return
            }
            else -> {
                // All other kinds land here and dispatch on the clicked view's id; ids other than
                // the three below are ignored.
                val holder = target as TypedHolder
                when (view.id) {
                    R.id.btnAction -> {
                        // Without a CoverData the click ends here, and a null secondary holder is
                        // skipped silently by the safe call below.
                        val data = payload as CoverData? ?: return
                        (holder.secondary as TripleHolder?)?.apply {
                            (this.second as EpaperCoverViewModel).analyticManager.clickLabel =
                                ClickLabel.FRONT_PAGE
                            // The click label is assigned before onDownloadClicked runs, so the
                            // call sees FRONT_PAGE; the issue branch uses the same call with
                            // READ_EPAPER.
                            this.second.onDownloadClicked(
                                this.first as Context,
                                data
                            )
                        }
                    }
                    // Delete only reloads the cover data and does not read payload.
                    R.id.delete -> {
                        (holder.secondary as TripleHolder?)?.apply {
                            (this.second as EpaperCoverViewModel).loadCoverData()
                        }
                    }
                    R.id.issue -> {
                        val data = payload as CoverData? ?: return
                        // A completed download opens through onDownloadClicked with the
                        // READ_EPAPER label; any other status fetches the cover again in the view
                        // model's default mode.
                        when (data.download.status) {
                            Status.COMPLETED -> {
                                (holder.secondary as TripleHolder?)?.apply {
                                    (this.second as EpaperCoverViewModel).analyticManager.clickLabel =
                                        ClickLabel.READ_EPAPER
                                    this.second.onDownloadClicked(
                                        this.first as Context,
                                        data
                                    )
                                }
                            }
                            else -> {
                                (holder.secondary as TripleHolder?)?.apply {
                                    (this.second as EpaperCoverViewModel).let { viewModel ->
                                        viewModel.fetchCover(data, viewModel.modeDefault)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
