/*
 * Moves the dashboard's page indicator selection to follow the pager; scroll callbacks do nothing,
 * and only a page selection updates the dots.
 */
package com.vallabex.presenter.view.dashboard

import androidx.viewpager.widget.ViewPager
import java.util.ArrayList

class HomeSectionPageChangeListener(
    private val pagerFragment: ArrayList<*>,
    private val activity: DashboardActivity
) : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // the last page has no indicator position
        if (position < pagerFragment.size - 1) {
            val dots = activity.viewBinding.viewPagerIndicator
            for (i in 0 until dots.childCount) dots.getChildAt(i).isSelected = i == position
        }
    }

}
