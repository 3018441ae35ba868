/*
 * Looks up the VideoCardView inside rootView on every access, and throws if it is missing.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.selsadex.android.card.views.VideoCardView

class VideoCardHolder(val rootView: ConstraintLayout) {
  val videoCardView: VideoCardView get() = rootView.findViewById<VideoCardView>(2131427490)!!
}
