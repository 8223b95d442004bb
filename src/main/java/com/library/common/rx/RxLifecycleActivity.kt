package com.library.common.rx

import androidx.appcompat.app.AppCompatActivity
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * A screen whose requests end with it (BaseActivity is one).
 */
abstract class RxLifecycleActivity : AppCompatActivity() {
    abstract fun <T> bindToLifecycle(): LifecycleTransformer<T>
}
