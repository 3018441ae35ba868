package m9

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import sg.com.selsadex.appbt.views.gallery.fragments.GalleryFragment
import sg.com.selsadex.platformdata.models.articles.GalleryMedia

/**
 * The gallery's pages: one GalleryFragment per image, which reads its image from the "KEY_IMAGE"
 * argument. Empty until the images are set.
 */
class GalleryPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var images: List<GalleryMedia> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment = GalleryFragment().apply {
        arguments = Bundle().apply { putParcelable("KEY_IMAGE", images[position]) }
    }
}
