/*
 * Concrete binding for fragment_mine. It finds the layout's views, tracks the click listener and
 * attaches one shared wrapper to 28 clickable views. The public constructor has mapBindings fill a
 * 62-slot array: ids from sViewsWithIds fill slots 29 to 61, and views marked with binding tags
 * fill slots 1 to 28. The private constructor casts the slots into the superclass fields, clears
 * the tags and schedules the first rebind. setVariable and setHandleClick store the listener and
 * request a rebind. executeBindings then snapshots and clears the flags under the lock and sets
 * the wrapper, or null, on every wired view. HandleClickListener is a single reusable wrapper that
 * forwards each click to the current CustomClickListener.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.zaltatia.libs.callback.CustomClickListener;
import com.zaltatia.libs.baselib.widget.view.RadiusCheckBox;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Binds R.layout.fragment_mine and wires one click listener to 28 of its views.
 */
public class MenuBindingImpl extends MenuBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fills slots 29 to 61, 33 entries in all. Slots 1 to 28 are not listed because those
        // views are found through their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textPhone, 29);
        sViewsWithIds.put(R.id.viewWished, 30);
        sViewsWithIds.put(R.id.ordinaryLayout, 31);
        sViewsWithIds.put(R.id.viewUnread6, 32);
        sViewsWithIds.put(R.id.supports1, 33);
        sViewsWithIds.put(R.id.viewBacklog, 34);
        sViewsWithIds.put(R.id.buttonWishList, 35);
        sViewsWithIds.put(R.id.companyLayout, 36);
        sViewsWithIds.put(R.id.viewUnread7, 37);
        sViewsWithIds.put(R.id.buttonHome, 38);
        sViewsWithIds.put(R.id.supplyBox, 39);
        sViewsWithIds.put(R.id.footprintLayout, 40);
        sViewsWithIds.put(R.id.textCustomer1, 41);
        sViewsWithIds.put(R.id.orderLayout, 42);
        sViewsWithIds.put(R.id.backlogLayout, 43);
        sViewsWithIds.put(R.id.vipLayout, 44);
        sViewsWithIds.put(R.id.supportLayout, 45);
        sViewsWithIds.put(R.id.textCard1, 46);
        sViewsWithIds.put(R.id.textConsultation, 47);
        sViewsWithIds.put(R.id.specialLayout, 48);
        sViewsWithIds.put(R.id.textMine, 49);
        sViewsWithIds.put(R.id.billLayout, 50);
        sViewsWithIds.put(R.id.textServiceLayout, 51);
        sViewsWithIds.put(R.id.textDesc1, 52);
        sViewsWithIds.put(R.id.shopBox, 53);
        sViewsWithIds.put(R.id.textHome, 54);
        sViewsWithIds.put(R.id.balanceLayout, 55);
        sViewsWithIds.put(R.id.textCollect1, 56);
        sViewsWithIds.put(R.id.collectLayout, 57);
        sViewsWithIds.put(R.id.viewUnread4, 58);
        sViewsWithIds.put(R.id.textCoupons1, 59);
        sViewsWithIds.put(R.id.couponLayout, 60);
        sViewsWithIds.put(R.id.viewUnread5, 61);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public MenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 62 slots are the root at 0, 28 tagged views at 1 to 28, and 33 id-mapped views at 29
        // to 61. A new id entry beyond 61 would need this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter. If a layout change
        // alters a view's type, the cast throws ClassCastException while the binding is being
        // constructed.
        super(bindingComponent, root, 0
            , (CardView) bindings[30]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[29]
            , (ImageView) bindings[31]
            , (ImageView) bindings[41]
            , (ImageView) bindings[43]
            , (ImageView) bindings[2]
            , (ImageView) bindings[42]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
            , (RadiusCheckBox) bindings[57]
            , (RadiusCheckBox) bindings[44]
            , (RadiusTextView) bindings[55]
            , (FrameLayout) bindings[33]
            , (FrameLayout) bindings[36]
            , (RadiusTextView) bindings[49]
            , (RadiusTextView) bindings[53]
            , (RadiusTextView) bindings[51]
            , (TextView) bindings[45]
            , (TextView) bindings[34]
            , (TextView) bindings[37]
            , (TextView) bindings[59]
            , (TextView) bindings[26]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[58]
            , (TextView) bindings[61]
            , (TextView) bindings[60]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[32]
            , (TextView) bindings[39]
            , (TextView) bindings[4]
            , (TextView) bindings[47]
            , (TextView) bindings[46]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (RadiusTextView) bindings[7]
            , (TextView) bindings[40]
            , (TextView) bindings[8]
            , (View) bindings[35]
            , (View) bindings[38]
            , (View) bindings[56]
            , (View) bindings[54]
            , (View) bindings[48]
            , (View) bindings[52]
            , (View) bindings[50]
            );
        // Each view found by its binding tag has that tag cleared, so its tag reads null after
        // binding. The same 28 views receive the click listener in executeBindings.
        this.buttonHome.setTag(null);
        this.buttonMe.setTag(null);
        this.buttonMenu.setTag(null);
        this.buttonVip.setTag(null);
        this.consultationLayout.setTag(null);
        this.favoriteLayout.setTag(null);
        this.footprintLayout.setTag(null);
        this.homeLayout.setTag(null);
        this.mineLayout.setTag(null);
        this.noteLayout.setTag(null);
        this.notepadLayout.setTag(null);
        this.setupLayout.setTag(null);
        // Slot 0 is the root ConstraintLayout. Like the tagged views, its tag is cleared before
        // setRootTag records this binding on root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCertificate1.setTag(null);
        this.textCollect1.setTag(null);
        this.textCompany1.setTag(null);
        this.textDesc1.setTag(null);
        this.textFavorite.setTag(null);
        this.textFootprint.setTag(null);
        this.textMine.setTag(null);
        this.textNotepad.setTag(null);
        this.textOrdinary1.setTag(null);
        this.textOption1.setTag(null);
        this.textOption2.setTag(null);
        this.textOption3.setTag(null);
        this.textOption4.setTag(null);
        this.textOption5.setTag(null);
        this.textPhone.setTag(null);
        this.textSetup.setTag(null);
        setRootTag(root);
        // Guarantees that one executeBindings runs even if setHandleClick is never called. In that
        // case handleClick is null and every wired view is given a null listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. Assigning it drops bit 0, but executeBindings tests
                // the mask 0x3, so either bit alone still reattaches all listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also counts as pending until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setHandleClick; any other id leaves the binding
        // unchanged and returns false. A value that is not a CustomClickListener makes the cast
        // throw ClassCastException.
        if (1 == variableId) {
            setHandleClick((CustomClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandleClick(@Nullable CustomClickListener handleClick) {
        // The field is stored before bit 0 is set under the lock, so the executeBindings that this
        // call schedules reads the new value.
        this.handleClick = handleClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that id 1 changed, then schedules executeBindings to
        // push the listener onto the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized block means a setHandleClick that
            // arrives afterwards sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomClickListener handleClick = this.handleClick;
        // Stays null when handleClick is null, so each wired view ends up with its click listener
        // removed.
        MenuBindingImpl.HandleClickListener handleCallbackClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (handleClick != null) {
                // One wrapper is created on first use and then reused. Later listener changes only
                // swap its target instead of allocating a new object.
                if (this.clickListener == null) {
                    this.clickListener = new MenuBindingImpl.HandleClickListener();
                }
                // setValue returns the wrapper itself for a non-null value. For example, after
                // setHandleClick(listener), this same wrapper object is set on all 28 views.
                handleCallbackClickAndroidViewViewOnClickListener = this.clickListener.setValue(handleClick);
            }
        }
        // Runs when bit 0 (listener changed) or bit 1 (full rebind) is set. For example,
        // dirtyFlags 0x2 gives 0x2 & 0x3 = 2, which is not 0, so all listeners are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonHome.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.buttonMe.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.buttonMenu.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.buttonVip.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.consultationLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.favoriteLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.footprintLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.homeLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.mineLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.noteLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.notepadLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.setupLayout.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textCertificate1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textCollect1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textCompany1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textDesc1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textFavorite.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textFootprint.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textMine.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textNotepad.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOrdinary1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOption1.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOption2.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOption3.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOption4.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textOption5.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textPhone.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
            this.textSetup.setOnClickListener(handleCallbackClickAndroidViewViewOnClickListener);
        }
    }
    // Forwards view clicks to the bound CustomClickListener
    public static class HandleClickListener implements android.view.View.OnClickListener{
        /**
         * One instance is shared by every wired view, so a single setValue call retargets all of
         * them at once.
         */
        private CustomClickListener value;
        public HandleClickListener setValue(CustomClickListener value) {
            this.value = value;
            // Returning null for a null value lets executeBindings clear the views' listeners
            // instead of attaching a wrapper that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through, so the CustomClickListener can tell the 28 views
            // apart by their identity or id.
            this.value.onCustomClick(view);
        }
    }
    /**
     * Stays null until the first executeBindings that sees a non-null handleClick.
     */
    private MenuBindingImpl.HandleClickListener clickListener;
    // dirty flag, bit 0: handleClick, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
