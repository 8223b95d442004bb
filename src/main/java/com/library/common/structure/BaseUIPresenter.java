package com.library.common.structure;

/**
 * Presenter that talks back to its screen through the view interface V.
 */
public abstract class BaseUIPresenter<V> extends BaseNoUIPresenter {
    private V view;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        super.onDestroy(owner);
        view = null;
    }
}
