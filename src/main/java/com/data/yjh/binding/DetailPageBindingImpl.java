/*
 * Builds the concrete binding for the goods details layout. It walks the inflated tree once,
 * collects the views whose ids appear in sViewsWithIds into a 33-slot array, and casts each slot
 * into the matching DetailPageBinding constructor parameter. The layout declares no variables or
 * observable fields, so setVariable, onFieldChange and executeBindings make no view updates and
 * only the dirtyFlags bookkeeping runs. invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether that clear is
 * still due.
 */
package com.data.yjh.binding;

import android.view.View;

import com.data.yjh.R;

public class DetailPageBindingImpl extends DetailPageBinding {

    /**
     * No included layouts are declared, so sIncludes stays null and mapBindings resolves views
     * from the id table alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is not listed because mapBindings stores the root view there; the ids take 1 to
        // 32, which is why the array size passed below is 33. Renumbering an entry here requires
        // the same change to the bindings index used in the constructor.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.detailScrollContainer, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.labelSeventh, 5);
        sViewsWithIds.put(R.id.labelFourth, 6);
        sViewsWithIds.put(R.id.radiusTextFifth, 7);
        sViewsWithIds.put(R.id.labelEleventh, 8);
        sViewsWithIds.put(R.id.radiusTextSeventh, 9);
        sViewsWithIds.put(R.id.spacerView, 10);
        sViewsWithIds.put(R.id.linearFifth, 11);
        sViewsWithIds.put(R.id.linearSecond, 12);
        sViewsWithIds.put(R.id.detailLabelFirst, 13);
        sViewsWithIds.put(R.id.linearFourth, 14);
        sViewsWithIds.put(R.id.labelTenth, 15);
        sViewsWithIds.put(R.id.detailLinearThird, 16);
        sViewsWithIds.put(R.id.detailLabelSecond, 17);
        sViewsWithIds.put(R.id.textNinth, 18);
        sViewsWithIds.put(R.id.detailLinearFirst, 19);
        sViewsWithIds.put(R.id.textFifth, 20);
        sViewsWithIds.put(R.id.textItemFourth, 21);
        sViewsWithIds.put(R.id.detailTextItemFirst, 22);
        sViewsWithIds.put(R.id.linearEight, 23);
        sViewsWithIds.put(R.id.webView, 24);
        sViewsWithIds.put(R.id.linearContent, 25);
        sViewsWithIds.put(R.id.recyclerView, 26);
        sViewsWithIds.put(R.id.titleBar, 27);
        sViewsWithIds.put(R.id.radiusTextFourth, 28);
        sViewsWithIds.put(R.id.radiusTextThird, 29);
        sViewsWithIds.put(R.id.radiusTextSixth, 30);
        sViewsWithIds.put(R.id.radiusTextFirst, 31);
        sViewsWithIds.put(R.id.radiusTextSecond, 32);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1L;
    public DetailPageBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings scans root once and returns an array in which each listed view sits at the
        // slot given by sViewsWithIds. For example, R.id.banner maps to 4, so bindings[4] becomes
        // bannerTop after the cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DetailPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the DetailPageBinding parameter order. A cast to the wrong type
        // throws ClassCastException when the binding is created, not at compile time.
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zaltatia.libs.baselib.widget.view.BounceScrollView) bindings[2]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[31]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[32]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[29]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[28]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[7]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.allen.library.SuperTextView) bindings[22]
            , (com.allen.library.SuperTextView) bindings[21]
            , (com.zaltatia.libs.baselib.widget.title.TitleBarView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (com.data.yjh.view.X5WebView) bindings[24]
            );
        // Slot 0 is the layout root, held as a LinearLayout; a different root type in the layout
        // would make this cast fail.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the inflated layout placed on the root for mapping.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so that data binding lookups of that view return
        // this instance.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings stays true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written under this instance's monitor in every method, so the set
        // here and the clear in executeBindings cannot interleave.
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

    /**
     * Accepts every id and value because the layout has no variables; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
