/*
 * Gives typed access to the views of the layout_home_header layout: two banners, containers, a row
 * of icon images, recyclers, text items, labels and a flipper. The concrete subclass looks the
 * views up and passes them, in parameter order, into the protected constructor, which keeps its
 * set as final fields. The bind and inflate helpers pair a view or inflater with that layout id
 * and hand it to ViewDataBinding. The shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.data.yjh.R;

/**
 * Abstract so that MainPageBindingImpl can supply the resolved views while callers use this type.
 */
public abstract class MainPageBinding extends ViewDataBinding {
    /**
     * Every field is non-null and is assigned exactly once in the constructor below.
     */
    @NonNull
    public final BGABanner bannerPrimary;
    @NonNull
    public final BGABanner bannerSecondary;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final ImageView iconSixth;
    @NonNull
    public final ImageView iconSeventh;
    @NonNull
    public final ImageView iconEighth;
    @NonNull
    public final ImageView iconNinth;
    @NonNull
    public final ImageView iconTenth;
    @NonNull
    public final ImageView iconEleventh;
    @NonNull
    public final LinearLayout linearFirst;
    @NonNull
    public final LinearLayout linearSecond;
    @NonNull
    public final HorizontalScrollView scrollContainer;
    @NonNull
    public final RecyclerView recyclerFirst;
    @NonNull
    public final RecyclerView recyclerSecond;
    @NonNull
    public final RecyclerView recyclerThird;
    @NonNull
    public final RecyclerView recyclerFourth;
    @NonNull
    public final RecyclerView recyclerFifth;
    @NonNull
    public final SuperTextView textItemFirst;
    @NonNull
    public final SuperTextView textItemSecond;
    @NonNull
    public final SuperTextView textItemThird;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final ViewFlipper flipper;
    /**
     * The parameters are positional: MainPageBindingImpl casts bindings slots in exactly this
     * order, so this list and that call must change together. For example, the twenty-second
     * argument, btnBack, is bindings[1], the view registered under R.id.btnBack.
     */
    protected MainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BGABanner bannerPrimary, BGABanner bannerSecondary, ConstraintLayout topContainer,
        ConstraintLayout iconsBackground, ConstraintLayout bottomContainer,
        CardView cardViewFirst, CardView cardViewSecond, CardView cardViewThird,
        CardView cardViewFourth, ImageView iconMain, ImageView iconFirst, ImageView iconSecond,
        ImageView iconTwelfth, ImageView iconThird, ImageView iconThirteenth, ImageView iconFourth,
        ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh, ImageView iconEighth,
        ImageView iconNinth, ImageView btnBack, ImageView iconTenth, ImageView iconEleventh,
        LinearLayout linearFirst, LinearLayout linearSecond, LinearLayout linearThird,
        HorizontalScrollView scrollContainer,
        RecyclerView recyclerFirst, RecyclerView recyclerSecond, RecyclerView recyclerThird,
        RecyclerView recyclerFourth, RecyclerView recyclerFifth, SuperTextView textItemFirst,
        SuperTextView textItemSecond, SuperTextView textItemThird, TextView labelFirst,
        TextView labelSecond, ViewFlipper flipper) {
        // The superclass must receive the component, root and field count before the fields are
        // filled.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter with the same name.
        this.bannerPrimary = bannerPrimary;
        this.bannerSecondary = bannerSecondary;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.iconNinth = iconNinth;
        this.iconTenth = iconTenth;
        this.iconEleventh = iconEleventh;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.scrollContainer = scrollContainer;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.recyclerFifth = recyclerFifth;
        this.textItemFirst = textItemFirst;
        this.textItemSecond = textItemSecond;
        this.textItemThird = textItemThird;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.flipper = flipper;
    }
    @Deprecated
    public static MainPageBinding bind(View view,
        Object component) {
        // The cast holds only for a view inflated from layout_home_header.
        return (MainPageBinding)ViewDataBinding.bind(component, view, R.layout.layout_home_header);
    }
    public static MainPageBinding bind(View view) {
        // Supplies DataBindingUtil's default component and delegates to the deprecated overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // attachToRoot chooses whether the header tree is added to root or only measured against
        // it.
        return ViewDataBinding.<MainPageBinding>inflateInternal(inflater, R.layout.layout_home_header, root, attachToRoot, component);
    }
    public static MainPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainPageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return ViewDataBinding.<MainPageBinding>inflateInternal(inflater, R.layout.layout_home_header, null, false, component);
    }
    public static MainPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
