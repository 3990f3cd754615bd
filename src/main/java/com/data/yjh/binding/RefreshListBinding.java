/*
 * Holds the views of the layout_order_ref_and_load layout: a refresh layout with its list, a
 * second RecyclerView, and a no-data block with its text and retry view. The constructor copies
 * each view argument into the field of the same name. The bind and inflate helpers pass that
 * layout id to ViewDataBinding, and the shorter overloads add DataBindingUtil's default component.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final View emptyView;
    public final LinearLayout llNoData;
    public final RadiusTextView tvRetry;
    public final RecyclerView rvHolder;
    public final RecyclerView rvList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView tvNoDataText;

    /**
     * The argument order is positional and must match the subclass call that supplies the resolved
     * views.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View emptyView, LinearLayout llNoData, RadiusTextView tvRetry,
        RecyclerView rvHolder, RecyclerView rvList,
        SmartRefreshLayout refreshLayout, TextView tvNoDataText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.llNoData = llNoData;
        this.tvRetry = tvRetry;
        this.rvHolder = rvHolder;
        this.rvList = rvList;
        this.refreshLayout = refreshLayout;
        this.tvNoDataText = tvNoDataText;
    }
    @Deprecated
    public static RefreshListBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from layout_order_ref_and_load.
        return (RefreshListBinding)ViewDataBinding.bind(component, view, R.layout.layout_order_ref_and_load);
    }
    public static RefreshListBinding bind(View view) {
        // Supplies DataBindingUtil's default component and delegates to the deprecated overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated list page is added to root.
        return ViewDataBinding.<RefreshListBinding>inflateInternal(inflater, R.layout.layout_order_ref_and_load, root, attachToRoot, component);
    }
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RefreshListBinding inflate(LayoutInflater inflater, Object component) {
        // Uses no parent and no attachment, so the caller must add the returned root itself.
        return ViewDataBinding.<RefreshListBinding>inflateInternal(inflater, R.layout.layout_order_ref_and_load, null, false, component);
    }
    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
