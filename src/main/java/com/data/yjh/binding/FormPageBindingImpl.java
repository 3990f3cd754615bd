/*
 * Resolves the order form layout into a 17-slot array and passes those views, cast to their widget
 * types, into FormPageBinding. The layout has no variables or observable fields, so its binding
 * work is only the dirtyFlags cycle. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports true while it is nonzero.
 */
package com.data.yjh.binding;

import android.view.View;

import com.data.yjh.R;

public class FormPageBindingImpl extends FormPageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so views are found through the id table only.
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers 1 to 16 name slots in the bindings array, and slot 0 is reserved for the
        // root, giving the size 17 passed to mapBindings. For example, R.id.editText maps to 10,
        // which the constructor casts to EditText as its second view argument.
        sViewsWithIds.put(R.id.textCompanyName, 1);
        sViewsWithIds.put(R.id.formCard, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
        sViewsWithIds.put(R.id.btnTextFirst, 4);
        sViewsWithIds.put(R.id.formLabelSecond, 5);
        sViewsWithIds.put(R.id.formLabelFirst, 6);
        sViewsWithIds.put(R.id.formLabelThird, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.textDailyAllowance, 9);
        sViewsWithIds.put(R.id.editText, 10);
        sViewsWithIds.put(R.id.textEndDate, 11);
        sViewsWithIds.put(R.id.textHeight, 12);
        sViewsWithIds.put(R.id.textHealthCertificate, 13);
        sViewsWithIds.put(R.id.textStartDate, 14);
        sViewsWithIds.put(R.id.textSecond, 15);
        sViewsWithIds.put(R.id.btnTextSecond, 16);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1.
     */
    private long dirtyFlags = -1L;
    public FormPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FormPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional arguments follow the FormPageBinding parameter list. Each index must
        // match sViewsWithIds and the view's real type, or a ClassCastException is thrown when the
        // binding is created.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[4]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.allen.library.SuperTextView) bindings[1]
            , (com.allen.library.SuperTextView) bindings[9]
            , (com.allen.library.SuperTextView) bindings[11]
            , (com.allen.library.SuperTextView) bindings[13]
            , (com.allen.library.SuperTextView) bindings[12]
            , (com.allen.library.SuperTextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // The root is a LinearLayout held in slot 0.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so later lookups find this instance instead of
        // creating another.
        setRootTag(root);
        // Marks the binding dirty right away, so a first pass is pending from construction.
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
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock ends the pending state that invalidateAll began.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
