/*
 * Presenter base that observes its owner's lifecycle after attach(), tears itself down on the
 * owner's ON_DESTROY, and can register itself on the default event bus.
 */
package com.library.common.structure;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of a screen: a ViewModel that follows its owner's lifecycle. The owner (BaseActivity)
 * attaches it, then calls start(); onDetach() runs when the owner is destroyed.
 */
public abstract class BaseNoUIPresenter extends ViewModel implements DefaultLifecycleObserver {
    private LifecycleOwner lifecycleOwner;

    public void attach(LifecycleOwner owner) {
        lifecycleOwner = owner;
        // A new observer is brought up to the owner's current state, so attaching to an owner that
        // has already started still delivers its earlier events here.
        owner.getLifecycle().addObserver(this);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public Lifecycle getLifecycle() {
        return lifecycleOwner == null ? null : lifecycleOwner.getLifecycle();
    }

    public abstract void start();

    public abstract void onDetach();

    public void registerEventBus() {
        // The check keeps a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After onDetach the owner is cleared, so getLifecycle() returns null until the next
        // attach.
        owner.getLifecycle().removeObserver(this);
        onDetach();
        lifecycleOwner = null;
    }
}
