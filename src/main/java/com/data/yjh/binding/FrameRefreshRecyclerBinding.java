/*
 * Builds the concrete binding for the refresh-and-list layout. The public constructor has
 * mapBindings walk the inflated tree once into a four-slot array: slot 0 is the root FrameLayout
 * and slots 1 to 3 follow the id table. The private constructor then hands the empty view,
 * RecyclerView and SmartRefreshLayout to RefreshRecyclerBinding. With no variables or observed
 * fields, mDirtyFlags is the only state: invalidateAll raises it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FrameRefreshRecyclerBinding extends RefreshRecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; R.id.empty_view lands in slot 1, which
        // the private constructor passes as the refresh view.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_holder, 3);
    }

    public FrameRefreshRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FrameRefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
