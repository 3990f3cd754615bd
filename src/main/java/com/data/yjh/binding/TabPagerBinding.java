/*
 * Concrete binding for the main tab layout. mapBindings walks the tree into a three-slot array:
 * slot 0 is the root LinearLayout, slot 1 the pager and slot 2 the tab layout. The private
 * constructor passes them to TabPagerBaseBinding in container, tabs, pager order. mDirtyFlags is
 * the only state; invalidateAll sets it and executeBindings clears it.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.data.yjh.R;
import com.data.yjh.view.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class TabPagerBinding extends TabPagerBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }

    private long mDirtyFlags = -1L;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CommonTabLayout) bindings[2], (NoScrollViewPager) bindings[1]);
        // The root has no separate field here; it is read back through the inherited tabContainer.
        // Its mapping tag is cleared before setRootTag stores this binding on root.
        this.tabContainer.setTag(null);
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
