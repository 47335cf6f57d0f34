package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Shows [fragments] as the pages of this pager, as children of [fragment]. */
fun ViewPager2.initViewPager(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/**
 * Makes this tab strip [viewPager]'s indicator with [titles]: its selection follows the pages and
 * a tap turns to a page. [fixed] shares the width between the tabs (else they scroll);
 * [offscreenLimit] pages are kept on each side of the current one.
 */
fun TabLayout.initMagicIndicator(viewPager: ViewPager2, titles: List<String>, fixed: Boolean, offscreenLimit: Int) {
    tabMode = if (fixed) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    viewPager.offscreenPageLimit = offscreenLimit
    TabLayoutMediator(this, viewPager) { tab, position -> tab.text = titles[position] }.attach()
}
