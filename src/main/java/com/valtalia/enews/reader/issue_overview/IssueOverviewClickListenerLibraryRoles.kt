/*
 * Toggles a favourite button between two states and tells the activity of the new one. The
 * button's tag records which state it shows: a click compares it with the favourite_selected
 * string, then swaps both the icon and the tag to the other state and passes true or false to the
 * activity held in payload. target must be a FloatingActionButton and payload a ContentRenderer,
 * or the casts throw ClassCastException.
 */
package com.valtalia.enews.reader.issue_overview

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import articleview.ArticleFragmentHost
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

// Kind 0 of IssueOverviewClickListener (the favourite button of a ContentRenderer activity), moved out
// unchanged: nothing builds the listener with kind 0 (kind 1 is NewArticleViewActivity_'s, kind 2 the page
// view's) and no activity of the tree is that ContentRenderer. Out of the build.
class IssueOverviewClickListenerLibraryRoles(val target: Any, val payload: Any?) {
    fun onClick(view: View) {
        when (0) {
            0 -> {
                val activity = payload as ContentRenderer
                // Kotlin's == here is equals, so a null tag, or a tag that is not that exact
                // string, counts as unselected and takes the else branch. For example, a fresh
                // button with no tag gets the white icon, the selected tag and true.
                if (activity.getString(R.string.favourite_selected) ==
                    (target as FloatingActionButton).tag
                ) {
                    (target as FloatingActionButton).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite)
                    )
                    (target as FloatingActionButton).tag = activity.getString(
                        R.string.favourite_unselected
                    )
                    activity.updateFavourite(false)
                } else {
                    (target as FloatingActionButton).setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite_white)
                    )
                    (target as FloatingActionButton).tag = activity.getString(
                        R.string.favourite_selected
                    )
                    // The white icon goes with the selected tag; the plain icon set above goes
                    // with the unselected one.
                    activity.updateFavourite(true)
                }
                return
            }
        }
    }
}
