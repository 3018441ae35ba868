/*
 * Creates one detail fragment per entry in pages and passes each page's name to it in its
 * arguments. It also maps a page position back to its section's display name. The two public lists
 * are filled from outside. Every item reports POSITION_NONE, so after the lists change, a
 * notifyDataSetChanged rebuilds every page instead of reusing old fragments.
 */
package app.epaper.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailFragment
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection

/**
 * Pager adapter showing one [DetailFragment] per page.
 */
class PageSectionPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val sections: ArrayList<PageSection> = ArrayList()
    val pages: ArrayList<PageData> = ArrayList()

    /**
     * Get the fragment for this position
     */
    override fun getItem(position: Int): Fragment {
        val name: String = pages[position].pageName
        val fragment = DetailFragment()
        val args = Bundle()
        args.putString("detailfragment.pagename", name)
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Returns null for a position outside pages or for a page that no section lists. If several
     * sections contain the page, the first one in sections order wins.
     */
    fun getSectionName(position: Int): String? {
        if (position < 0 || position >= pages.size) {
            return null
        }
        val pageData = pages[position]
        for (section in sections) {
            if (section.listPdf.contains(pageData)) {
                return section.displayName
            }
        }
        return null
    }
}
