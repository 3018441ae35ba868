/*
 * Runs the home-to-media-section navigation action on the fragment's nav controller, packaged as a
 * zero-argument function.
 */
package sg.com.selsadex.appbt.views.bnavigation.media

import androidx.navigation.fragment.findNavController
import sg.com.selsadex.appbt.R

internal class NavigateToSectionAction(
    private val fragment: TmMediaHomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_home_to_media_section)
    }
}
