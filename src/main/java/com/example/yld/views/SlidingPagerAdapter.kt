/*
 * Supplies a fixed list of fragments to a ViewPager, resuming only the visible one; titles are
 * matched to fragments by index, so the titles list needs at least as many entries as the
 * fragments list.
 */
package com.example.yld.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SlidingPagerAdapter(
    fm: FragmentManager, private val fragments: ArrayList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    //解决调用notifyDataSetChanged()无效
    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as POSITION_NONE makes the pager destroy and rebuild all pages
        // whenever the data set changes.
        return POSITION_NONE
    }
}
