/*
 * Creates the binding for a tab page whose root is a FrameLayout. It maps the page's views into a
 * 5-slot array and passes the back button, title bar, TabLayout and ViewPager to the
 * TitledTabBinding constructor. With no variables or observable fields, its only state is
 * dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.data.yjh.binding;

import android.view.View;

import com.data.yjh.R;

public class TabPageBindingImpl extends TitledTabBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root and the ids take 1 to 4, hence the size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set, until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1L;
    public TabPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the TitledTabBinding constructor order: ImageView, TitleBarView,
        // TabLayout, then ViewPager.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zaltatia.libs.baselib.widget.title.TitleBarView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // The root is a FrameLayout in slot 0; another root type would make this cast fail.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending from construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a binding pass does here; hasPendingBindings then reports
            // false.
            this.dirtyFlags = 0;
        }
    }
}
