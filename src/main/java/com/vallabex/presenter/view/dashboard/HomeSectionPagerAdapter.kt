/*
 * Serves a caller-supplied list of fragments to a ViewPager, and each page takes half the pager's
 * width, so two pages show at once.
 */
package com.vallabex.presenter.view.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomeSectionPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    /**
     * This must be assigned before the pager asks for its count, or access throws.
     */
    lateinit var fragments: ArrayList<Fragment>

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }

    override fun getPageWidth(position: Int): Float {
        return 0.5f;
    }
}
