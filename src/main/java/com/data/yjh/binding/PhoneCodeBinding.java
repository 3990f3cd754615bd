/*
 * Concrete binding for the phone-and-code layout. mapBindings walks the root once into a six-slot
 * array: slot 0 is the root LinearLayout and slots 1 to 5 come from the id table. The private
 * constructor casts each slot to its widget type and passes them to PhoneCodeBaseBinding. With no
 * variables or observed fields, mDirtyFlags is the only state; invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.SendCodeButton;

public class PhoneCodeBinding extends PhoneCodeBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.phone_input fills slot 1, which the constructor passes as the inputPhone EditText;
        // R.id.getCode fills slot 5 and becomes the Button.
        sViewsWithIds.put(R.id.phone_input, 1);
        sViewsWithIds.put(R.id.phoneLayout, 2);
        sViewsWithIds.put(R.id.inputCode, 3);
        sViewsWithIds.put(R.id.sendCode, 4);
        sViewsWithIds.put(R.id.getCode, 5);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PhoneCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 must be the highest slot index plus one, or the casts in the private
        // constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhoneCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (EditText) bindings[3]
                , (EditText) bindings[1]
                , (RelativeLayout) bindings[2]
                , (SendCodeButton) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on root so a later bind on the same view can find it.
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
