/*
 * Concrete binding for the scan layout. mapBindings walks the tree into a two-slot array: slot 0
 * is the root LinearLayout and slot 1 is the ZXingView, which the private constructor passes to
 * ScanBaseBinding. No variables or observed fields exist, so mDirtyFlags is the only state;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.data.yjh.R;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanBinding extends ScanBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zxingview, 1);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ScanBinding(DataBindingComponent bindingComponent, View root) {
        // Count 2 covers the root in slot 0 plus the one id'd view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZXingView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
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
