package com.cb.peachu.home.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

/**
 * The fragment shown in this container (FragmentContainerView.getFragment of fragment 1.4, which
 * aapt v1 cannot link).
 */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> FragmentContainerView.getFragment(): F = FragmentManager.findFragment<Fragment>(getChildAt(0)) as F
