/*
 * Concrete binding for the layout typed by RefreshListBinding. The public constructor runs
 * mapBindings once to gather the views by id into an eight-slot array. The private constructor
 * casts them into the superclass fields, clears the root's tag and marks the binding dirty. After
 * that, invalidateAll sets the flag and schedules a pass, executeBindings clears it and
 * hasPendingBindings reports it, all under the same lock.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds no variables or expressions. It only maps the seven id'd views to fields, so a rebind does
 * nothing but clear the dirty flag.
 */
public class FrameRefreshListBinding extends RefreshListBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at the start, so the binding reports pending work even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is kept here because the superclass takes only the id'd children.
     */
    private final FrameLayout rootLayout;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the size
        // passed to mapBindings is the highest slot plus one (7 + 1 = 8).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_holder, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.ll_no_data, 5);
        sViewsWithIds.put(R.id.tv_no_data_text, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
    }

    public FrameRefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are passed in the superclass's parameter order: slot 1, empty_view, goes first and
     * slot 5, ll_no_data, goes second.
     */
    private FrameRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. If a view's type changes in the layout,
        // construction fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[5]
                , (RadiusTextView) bindings[7]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[2]
                , (TextView) bindings[6]
        );
        // The root is read from slot 0. Its tag is cleared once mapBindings has read it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root, so DataBindingUtil.getBinding on that view
        // returns it instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. Any nonzero value means a rebind is pending.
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

        // Returns true for any id and keeps nothing, so setting a variable never marks the binding
        // dirty.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
