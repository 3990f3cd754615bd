/*
 * Concrete binding for the layout behind SkuSelectBinding, the chooser sheet that SkuSelectPop
 * inflates. The public constructor maps sixteen view slots with mapBindings. The private
 * constructor hands fifteen of them to the superclass in its parameter order and keeps slot 0, the
 * rounded root container, here. The three flag methods then run the usual ViewDataBinding cycle:
 * invalidateAll marks the binding and schedules a pass, executeBindings clears the mark and
 * hasPendingBindings reports it.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.pop.sku.view.SkuSelectScrollView;
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Fills the fields of SkuSelectBinding from this layout's views. No variable is ever stored, so a
 * binding pass only clears the dirty flag.
 */
public class SkuSelectBindingImpl extends SkuSelectBinding{

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root container, so
        // the listed slots run from 1 to 15.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here need not follow the superclass parameters, because the private
        // constructor reorders them. Slot 12, confirm_text, becomes the first argument and slot 1,
        // icon_b, the seventh.
        sViewsWithIds.put(R.id.icon_b, 1);
        sViewsWithIds.put(R.id.quantity_minus, 2);
        sViewsWithIds.put(R.id.add_cart_btn, 3);
        sViewsWithIds.put(R.id.n_goods_container, 4);
        sViewsWithIds.put(R.id.buy_btn, 5);
        sViewsWithIds.put(R.id.current_stock_text, 6);
        sViewsWithIds.put(R.id.icon_a, 7);
        sViewsWithIds.put(R.id.n_sku_view, 8);
        sViewsWithIds.put(R.id.order_number, 9);
        sViewsWithIds.put(R.id.quantity_plus, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.confirm_text, 12);
        sViewsWithIds.put(R.id.current_goods_text, 13);
        sViewsWithIds.put(R.id.one_goods_text, 14);
        sViewsWithIds.put(R.id.buy_number, 15);
    }
    /**
     * This is slot 0, kept here because no superclass argument takes it.
     */
    @NonNull
    private final RadiusLinearLayout container;

    public SkuSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 must exceed the largest slot, 15. A new slot above 15 needs a
        // larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SkuSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Each cast must match
        // the type of the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (RadiusTextView) bindings[12]
            , (RadiusTextView) bindings[14]
            , (Button) bindings[15]
            , (EditText) bindings[9]
            , (TextView) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (SkuSelectScrollView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        this.container = (RadiusLinearLayout) bindings[0];
        // Clears the tag that was used to find the root. setRootTag then attaches this binding to
        // root.
        this.container.setTag(null);
        setRootTag(root);
        // Flags are 0x1 from here until the first executeBindings, so hasPendingBindings reports
        // true until then.
        invalidateAll();
    }
    /**
     * Writes the flag under the lock shared with hasPendingBindings and executeBindings, so all
     * three see one consistent value. requestRebind then schedules the pass that clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, so setting a variable never marks the binding
     * dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With 0 local fields nothing is observed, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the pending pass executes, whether requestRebind scheduled it or
     * executePendingBindings forced it.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag, bit 0 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
