/*
 * Supplies the cover pager's pages: one CoverChildFragment for each entry of publications, each
 * told its publication through its arguments bundle under ARG_PUBLICATION.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverChildFragment
import sg.com.selsadex.platformdata.enums.Publication

/**
 * The pages of the e-paper cover pager: one cover screen per publication.
 */
class CoverViewPagerAdapter(val fragment: Fragment, val publications: List<Publication>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = publications.size

    override fun createFragment(position: Int): Fragment = CoverChildFragment().apply {
        // Position 0 gets publications[0]; positions stay below getItemCount, which is
        // publications.size.
        arguments = bundleOf(ARG_PUBLICATION to publications[position])
    }

    companion object {
        const val ARG_PUBLICATION = "epaper.publication"
    }
}
