/*
 * Concrete binding for the register layout. The public constructor has mapBindings walk the view
 * tree once into a seven-slot array: slot 0 holds the root LinearLayout and slots 1 to 6 hold the
 * views in the id table. The private constructor casts these and forwards them to
 * PhoneCodeTextBaseBinding. The binding holds no variables or observed fields. mDirtyFlags alone
 * tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the instance lock.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.SendCodeButton;

public class PhoneCodeTextBinding extends PhoneCodeTextBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indices the constructor reads: tv_hint in slot 1 becomes the
        // trailing TextView, and btn_submit in slot 6 is passed where the base expects the getCode
        // Button.
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.phone_input, 2);
        sViewsWithIds.put(R.id.phoneLayout, 3);
        sViewsWithIds.put(R.id.inputCode, 4);
        sViewsWithIds.put(R.id.sendCode, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    /**
     * All bits are set from the start, so hasPendingBindings is true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PhoneCodeTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhoneCodeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[2]
                , (RelativeLayout) bindings[3]
                , (SendCodeButton) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first executeBindings, which here only clears the
        // flag.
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
