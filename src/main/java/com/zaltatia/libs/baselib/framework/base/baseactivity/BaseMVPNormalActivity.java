/*
 * Uses BaseActivty's beforeInitView hook to build the presenter and attach this activity as its
 * view. onDestroy detaches it after the superclass's onDestroy has run.
 */
package com.zaltatia.libs.baselib.framework.base.baseactivity;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.zaltatia.libs.mvp.BasePresenter;

/**
 * A data-binding activity with a presenter: createPresenter() runs before initView and the
 * presenter holds this activity as its view until onDestroy.
 */
public abstract class BaseMVPNormalActivity<D extends ViewDataBinding, V, P extends BasePresenter<V>> extends BaseActivty<D> {
    protected P presenter;
    protected Context context;

    protected abstract P createPresenter();

    @Override
    protected void beforeInitView() {
        // Set before createPresenter, so a subclass's createPresenter can already use context.
        context = this;
        presenter = createPresenter();
        // Unchecked: the subclass implements V.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if beforeInitView never ran or createPresenter returned null; the
        // check keeps onDestroy from throwing then.
        if (presenter != null) {
            presenter.detacheView();
        }
    }
}
