/*
 * Feeds ViewPager2 a fixed list of fragments: the page count is the list size, and page n is the
 * fragment at index n, exactly as passed in.
 */
package com.library.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2: the given fragments, in order.
 */
class FragmentPagerAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
