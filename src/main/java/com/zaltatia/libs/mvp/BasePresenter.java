/*
 * Holds a presenter's view through a weak reference. attachView must come before getView, which
 * returns null after detach or once the view is garbage-collected.
 */
package com.zaltatia.libs.mvp;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {
    protected WeakReference<T> viewRef;

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public void detacheView() {
        if (null != viewRef) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public T getView() {
        if (null != viewRef)
            return viewRef.get();
        return null;
    }

    /**
     * True only when a view is attached and has not been collected.
     */
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}
