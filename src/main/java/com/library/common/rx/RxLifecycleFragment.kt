package com.library.common.rx

import androidx.fragment.app.Fragment
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * A fragment whose requests end with it (BaseFragment2 is one), as RxLifecycleActivity is for screens.
 */
abstract class RxLifecycleFragment : Fragment() {
    abstract fun <T> bindToLifecycle(): LifecycleTransformer<T>
}
