/*
 * Builds the home header binding by mapping the inflated tree into a 40-slot array and casting
 * each needed slot into MainPageBinding's constructor. The slot numbers come from sViewsWithIds,
 * and the root ConstraintLayout sits in slot 0. No variables or observable fields are declared, so
 * the binding lifecycle reduces to the dirtyFlags value. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.data.yjh.binding;

import android.view.View;

import com.data.yjh.R;

public class MainPageBindingImpl extends MainPageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so every view is found through the id table.
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 39 are assigned here, one per id. Adding a view means giving it the next free
        // number, raising the count passed to mapBindings by one, and adding its cast at the
        // matching position in the constructor.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.iconSeventh, 2);
        sViewsWithIds.put(R.id.recyclerFifth, 3);
        sViewsWithIds.put(R.id.cardViewFirst, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.cardViewSecond, 6);
        sViewsWithIds.put(R.id.flipper, 7);
        sViewsWithIds.put(R.id.recyclerSecond, 8);
        sViewsWithIds.put(R.id.iconsBackground, 9);
        sViewsWithIds.put(R.id.iconSixth, 10);
        sViewsWithIds.put(R.id.iconFourth, 11);
        sViewsWithIds.put(R.id.iconThirteenth, 12);
        sViewsWithIds.put(R.id.iconMain, 13);
        sViewsWithIds.put(R.id.cardViewFourth, 14);
        sViewsWithIds.put(R.id.iconTwelfth, 15);
        sViewsWithIds.put(R.id.textItemThird, 16);
        sViewsWithIds.put(R.id.cardViewThird, 17);
        sViewsWithIds.put(R.id.bannerSecondary, 18);
        sViewsWithIds.put(R.id.linearThird, 19);
        sViewsWithIds.put(R.id.labelFirst, 20);
        sViewsWithIds.put(R.id.labelSecond, 21);
        sViewsWithIds.put(R.id.iconSecond, 22);
        sViewsWithIds.put(R.id.scrollContainer, 23);
        sViewsWithIds.put(R.id.recyclerThird, 24);
        sViewsWithIds.put(R.id.textItemSecond, 25);
        sViewsWithIds.put(R.id.linearFirst, 26);
        sViewsWithIds.put(R.id.contentContainer, 27);
        sViewsWithIds.put(R.id.iconTenth, 28);
        sViewsWithIds.put(R.id.recyclerFourth, 29);
        sViewsWithIds.put(R.id.topContainer, 30);
        sViewsWithIds.put(R.id.iconThird, 31);
        sViewsWithIds.put(R.id.recyclerFirst, 32);
        sViewsWithIds.put(R.id.textItemFirst, 33);
        sViewsWithIds.put(R.id.iconFirst, 34);
        sViewsWithIds.put(R.id.linearContent, 35);
        sViewsWithIds.put(R.id.iconEighth, 36);
        sViewsWithIds.put(R.id.iconEleventh, 37);
        sViewsWithIds.put(R.id.iconNinth, 38);
        sViewsWithIds.put(R.id.iconFifth, 39);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Holds -1 before construction ends, 1 after invalidateAll, and 0 once bindings have executed.
     */
    private long dirtyFlags = -1L;
    public MainPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 40 is the slot count: the root at 0 plus 39 ids. R.id.banner maps to 5 here but to 4 in
        // the details binding, because each binding class keeps its own table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private MainPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: R.id.iconSeventh maps to 2, the constructor casts bindings[2] to
        // ImageView as its nineteenth argument, and MainPageBinding stores that view in
        // iconSeventh.
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[5]
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[33]
            , (com.allen.library.SuperTextView) bindings[25]
            , (com.allen.library.SuperTextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ViewFlipper) bindings[7]
            );
        // Unlike the details and form bindings, the root here is a ConstraintLayout, so the cast
        // must name that type.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that was used to find the root during mapping.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so later lookups of that view return this
        // instance.
        setRootTag(root);
        // Starts in the dirty state, so the first rebind is requested during construction.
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
        // Any nonzero value counts as pending, including the initial -1.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so executing bindings only resets the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
