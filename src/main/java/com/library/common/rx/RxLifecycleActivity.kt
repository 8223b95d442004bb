package com.library.common.rx

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * A screen whose requests end with it (BaseActivity is one).
 */
interface RxLifecycleActivity {
    fun <T> bindToLifecycle(): LifecycleTransformer<T>
}
