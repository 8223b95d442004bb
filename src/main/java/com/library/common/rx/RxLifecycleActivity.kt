package com.library.common.rx

import androidx.appcompat.app.AppCompatActivity
import com.library.common.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * An activity whose requests can end with it: bindToLifecycle cuts a stream at the matching
 * closing event (DESTROY for a stream started in onCreate).
 */
abstract class RxLifecycleActivity : AppCompatActivity() {
    private val provider by lazy { RxLifeCycleProvider(lifecycle) }

    fun <T> bindToLifecycle(): LifecycleTransformer<T> = provider.bindToLifecycle()
}
