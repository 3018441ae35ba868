/*
 * Inflates a layout into this ConstraintLayout subclass, binds five of its child views, and
 * restyles them when the state changes. viewBinding must be set by initLayout before updateState
 * or setProgress is called, because both read it through binding. updateState chooses a branch
 * from the State ordinal and sets the background, the text, the image, which progress bar is
 * visible and whether the view is enabled. setProgress then fills progressBarCover as a
 * percentage.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding2.EpaperControlButtonBinding
import app.ui.epaper.InflatedConstraintLayout
import viewutils.ViewFinder
import sg.com.selsadex.appbt.R

class CoverEpaperControlButton(context: Context, attrs: AttributeSet?) : InflatedConstraintLayout(context, attrs) {

	var viewBinding: EpaperControlButtonBinding? = null

	/**
	 * Throws NullPointerException if read while viewBinding is still null.
	 */
	private val binding: EpaperControlButtonBinding
		get() = viewBinding!!

	override fun initLayout() {
		LayoutInflater.from(context).inflate(2131624025, this)
		val view = this
		// Id of the first child view that could not be found
		var missingId = R.id.download_cover_progress
		// Before each lookup, missingId is set to the ID about to be searched, so when a lookup
		// returns null, missingId names the view that failed.
		val progressBar = ViewFinder.findChildViewById(R.id.download_cover_progress, this) as ProgressBar?
		if (progressBar != null) {
			missingId = R.id.download_cover_image
			val imageView = ViewFinder.findChildViewById(R.id.download_cover_image, this) as AppCompatImageView?
			if (imageView != null) {
				missingId = R.id.progress_bar_cover
				val progressBar2 = ViewFinder.findChildViewById(R.id.progress_bar_cover, this) as ProgressBar?
				if (progressBar2 != null) {
					missingId = R.id.text_description_cover
					val textView = ViewFinder.findChildViewById(R.id.text_description_cover, this) as TextView?
					if (textView != null) {
						missingId = R.id.viewState
						val findViewById = ViewFinder.findChildViewById(R.id.viewState, this)
						if (findViewById != null) {
							// The binding is only created once all five lookups succeed.
							viewBinding = EpaperControlButtonBinding(view, progressBar, imageView, progressBar2, textView, findViewById)
							return
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null, so the message names the first view that is
		// absent.
		val resourceName = resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	fun updateState(state: EpaperControlButton.State) {
		// The branches match ordinals, not named constants, so reordering State entries changes
		// which branch runs. Ordinal 0 and any ordinal above 5 fall through to else.
		when (state.ordinal) {
			1 -> binding.apply {
				viewState.setBackgroundResource(2131230976)
				textDescriptionCover.text = context.getString(2132083371)
				downloadCoverImage.setImageResource(2131231359)
				// Only this branch and else reset the progress to 0, while branch 2 keeps whatever
				// setProgress last wrote.
				progressBarCover.progress = 0
				progressBarCover.visibility = View.VISIBLE
				downloadCoverProgress.visibility = View.GONE
				isEnabled = false
			}
			2 -> binding.apply {
				viewState.setBackgroundResource(2131230976)
				textDescriptionCover.text = context.getString(2132083335)
				downloadCoverImage.setImageResource(2131231359)
				progressBarCover.visibility = View.VISIBLE
				downloadCoverProgress.visibility = View.GONE
				isEnabled = false
			}
			3 -> binding.apply {
				viewState.setBackgroundResource(2131230976)
				textDescriptionCover.text = context.getString(2132083309)
				downloadCoverImage.setImageResource(2131231358)
				progressBarCover.visibility = View.INVISIBLE
				downloadCoverProgress.visibility = View.GONE
				isEnabled = false
			}
			4 -> binding.apply {
				viewState.setBackgroundResource(2131230974)
				textDescriptionCover.text = context.getString(2132083309)
				downloadCoverImage.setImageResource(2131231358)
				progressBarCover.visibility = View.INVISIBLE
				downloadCoverProgress.visibility = View.GONE
				isEnabled = false
			}
			5 -> binding.apply {
				viewState.setBackgroundResource(2131230975)
				textDescriptionCover.text = context.getString(2132083320)
				downloadCoverImage.setImageResource(2131230983)
				progressBarCover.visibility = View.INVISIBLE
				// Of all the branches, only this one shows downloadCoverProgress.
				downloadCoverProgress.visibility = View.VISIBLE
				isEnabled = true
			}
			else -> binding.apply {
				viewState.setBackgroundResource(2131230976)
				textDescriptionCover.text = context.getString(2132083328)
				downloadCoverImage.setImageResource(2131231359)
				progressBarCover.progress = 0
				progressBarCover.visibility = View.VISIBLE
				downloadCoverProgress.visibility = View.GONE
				isEnabled = true
			}
		}
	}

	fun setProgress(current: Long, total: Long) {
		// Converting to Float before dividing avoids Long truncation; for example, 512 of 2048
		// gives 0.25 * 100 = 25.
		binding.progressBarCover.progress = (current.toFloat() / total * 100).toInt()
	}
}
