/*
 * Exposes the views of the activity_goods_details layout as typed final fields, so screen code can
 * reach them without looking them up by id. The concrete subclass resolves the views and passes
 * them into the protected constructor. The constructor copies a chosen set of its arguments into
 * the fields, which are never reassigned. The static bind and inflate overloads pair a view or
 * inflater with that layout id and hand it to ViewDataBinding. The non-deprecated forms first fill
 * in DataBindingUtil's default component and then delegate to the deprecated ones.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.data.yjh.view.X5WebView;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.BounceScrollView;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a layout-specific subclass can supply the resolved views; callers hold this
 * type rather than the subclass.
 */
public abstract class DetailPageBinding extends ViewDataBinding {
    /**
     * Every field below is marked non-null and is filled exactly once in the constructor; a new
     * field must be assigned there too, or the final field will not compile.
     */
    @NonNull
    public final BGABanner bannerTop;
    @NonNull
    public final ConstraintLayout containerTop;
    @NonNull
    public final LinearLayout linearFirst;
    @NonNull
    public final LinearLayout linearSecond;
    @NonNull
    public final LinearLayout linearThird;
    @NonNull
    public final LinearLayout linearFourth;
    @NonNull
    public final LinearLayout linearFifth;
    @NonNull
    public final BounceScrollView scrollContainer;
    @NonNull
    public final RadiusTextView radiusTextFirst;
    @NonNull
    public final RadiusTextView radiusTextSecond;
    @NonNull
    public final RadiusTextView radiusTextThird;
    @NonNull
    public final RadiusTextView radiusTextFourth;
    @NonNull
    public final RadiusTextView radiusTextFifth;
    @NonNull
    public final RadiusTextView radiusTextSixth;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SuperTextView textItemFirst;
    @NonNull
    public final SuperTextView textItemSecond;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final TextView labelFifth;
    @NonNull
    public final TextView labelSixth;
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final X5WebView webView;
    /**
     * The parameters are positional: DetailPageBindingImpl casts a fixed bindings slot into each
     * one in this exact order. Inserting or reordering a parameter here means changing that call
     * as well, or the wrong view reaches a field or a ClassCastException is thrown.
     */
    protected DetailPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BGABanner bannerTop, ConstraintLayout containerTop, LinearLayout linearEight,
        LinearLayout linearFirst, LinearLayout linearSecond, LinearLayout linearThird,
        LinearLayout linearSixth, LinearLayout linearFourth, LinearLayout linearFifth,
        BounceScrollView scrollContainer, RadiusTextView radiusTextFirst,
        RadiusTextView radiusTextSecond, RadiusTextView radiusTextThird,
        RadiusTextView radiusTextFourth, RadiusTextView radiusTextFifth,
        RadiusTextView radiusTextSixth, RecyclerView recyclerView,
        SmartRefreshLayout refreshLayout, SuperTextView textItemFirst,
        SuperTextView textItemFourth, TitleBarView titleBar, TextView labelEleventh,
        TextView labelFirst, TextView labelFourth, TextView labelSecond, TextView labelSeventh,
        TextView labelTenth, RadiusTextView radiusTextSeventh, View spacer,
        View textFifth, View textNinth, X5WebView webView) {
        // The superclass must receive the component, root and local field count before any view
        // field is used.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTop = bannerTop;
        this.containerTop = containerTop;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.linearFourth = linearFourth;
        this.linearFifth = linearFifth;
        this.scrollContainer = scrollContainer;
        this.radiusTextFirst = radiusTextFirst;
        this.radiusTextSecond = radiusTextSecond;
        this.radiusTextThird = radiusTextThird;
        this.radiusTextFourth = radiusTextFourth;
        this.radiusTextFifth = radiusTextFifth;
        this.radiusTextSixth = radiusTextSixth;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textItemFirst = textItemFirst;
        // textItemSecond takes the textItemFourth argument, so follow the parameter name, not the
        // field name, when tracing which view a field holds.
        this.textItemSecond = textItemFourth;
        this.titleBar = titleBar;
        // The label fields take parameters with other names. For example, labelFirst gets
        // labelEleventh, which DetailPageBindingImpl fills from bindings[8], the view registered
        // under R.id.labelEleventh, and labelSecond gets labelFirst.
        this.labelFirst = labelEleventh;
        this.labelSecond = labelFirst;
        this.labelThird = labelFourth;
        this.labelFourth = labelSecond;
        this.labelFifth = labelSeventh;
        this.labelSixth = labelTenth;
        // dividerFirst and dividerSecond hold the plain View arguments textFifth and textNinth,
        // which DetailPageBindingImpl takes from bindings[20] and bindings[18].
        this.dividerFirst = textFifth;
        this.dividerSecond = textNinth;
        this.webView = webView;
    }
    @Deprecated
    public static DetailPageBinding bind(View view, Object component) {
        // ViewDataBinding.bind creates the binding registered for this layout id; the cast holds
        // only if the view was inflated from activity_goods_details.
        return (DetailPageBinding)ViewDataBinding.bind(component, view, R.layout.activity_goods_details);
    }
    public static DetailPageBinding bind(View view) {
        // This is the usual entry point: it supplies DataBindingUtil's default component and
        // delegates to the overload above.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated tree is added to root; when it is false, root
        // can still supply layout parameters.
        return ViewDataBinding.<DetailPageBinding>inflateInternal(inflater, R.layout.activity_goods_details, root, attachToRoot, component);
    }
    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DetailPageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<DetailPageBinding>inflateInternal(inflater, R.layout.activity_goods_details, null, false, component);
    }
    public static DetailPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
