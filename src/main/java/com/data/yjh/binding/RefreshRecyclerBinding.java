/*
 * Defines the shared binding type for the refresh-and-load layout and its static factories. A
 * subclass's constructor hands over the mapped views, and this class keeps the refresh view and
 * the RecyclerView in public final fields that callers read after inflation. The factory overloads
 * without a component fill in DataBindingUtil's default. They forward to deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_ref_and_load.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for R.layout.layout_ref_and_load. It exposes a refresh view and the list.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    /**
     * Set once from the subclass's mapped views; in the frame subclass this is the view with id
     * empty_view, not the refresh layout.
     */
    public final View refreshView;
    public final RecyclerView recyclerView;

    protected RefreshRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View refreshView, RecyclerView recyclerView, SmartRefreshLayout srl) {
        super(bindingComponent, root, localFieldCount);
        this.refreshView = refreshView;
        this.recyclerView = recyclerView;
    }

    public static RefreshRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // params.
        return ViewDataBinding.<RefreshRecyclerBinding>inflateInternal(inflater, R.layout.layout_ref_and_load, root, attachToRoot, component);
    }

    public static RefreshRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshRecyclerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached with no parent, so the caller adds the root view itself.
        return ViewDataBinding.<RefreshRecyclerBinding>inflateInternal(inflater, R.layout.layout_ref_and_load, null, false, component);
    }

    public static RefreshRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RefreshRecyclerBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.layout_ref_and_load.
        return (RefreshRecyclerBinding) ViewDataBinding.bind(component, view, R.layout.layout_ref_and_load);
    }
}
