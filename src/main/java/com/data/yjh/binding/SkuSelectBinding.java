/*
 * Holds the shared binding type for the product SKU dialog layout, with static factories that
 * inflate R.layout.dialog_product_sku or bind an already inflated view of it. A subclass's
 * constructor passes every mapped view in one long argument list. This class keeps eleven of those
 * views in public final fields for callers to read and wire after inflation. Factory overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads, which call ViewDataBinding.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.pop.sku.view.SkuSelectScrollView;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Base for R.layout.dialog_product_sku. It exposes the quantity controls, the confirm button, the texts,
 * the images and the scroll view.
 */
public abstract class SkuSelectBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final RadiusTextView decreaseView;
    public final ImageView closeImage;
    public final RadiusTextView increaseView;
    public final EditText quantityInput;
    public final ImageView pictureImage;
    public final TextView priceText;
    public final SkuSelectScrollView skuScrollView;
    public final TextView titleText;
    public final TextView stockText;
    public final TextView selectedText;

    /**
     * The argument order differs from the field order. The decrease and increase views come first,
     * then the confirm button, quantity input, price text, picture, close image, two layouts, the
     * scroll view and five texts. A subclass must pass its mapped views in exactly this order.
     */
    protected SkuSelectBinding(Object bindingComponent, View root, int localFieldCount, RadiusTextView decreaseView, RadiusTextView increaseView, Button confirmButton, EditText quantityInput, TextView priceText, ImageView pictureImage, ImageView closeImage, LinearLayout valueLayout, LinearLayout titleLayout, SkuSelectScrollView skuScrollView, TextView titleText, TextView stockText, TextView selectDescText, TextView stockDescText, TextView selectedText) {
        super(bindingComponent, root, localFieldCount);
        // Same-typed arguments, such as the two RadiusTextViews, the two ImageViews and the
        // TextViews, compile in any order, so a swapped argument would silently wire the wrong
        // view to a field.
        this.confirmButton = confirmButton;
        this.decreaseView = decreaseView;
        this.closeImage = closeImage;
        this.increaseView = increaseView;
        this.quantityInput = quantityInput;
        this.pictureImage = pictureImage;
        this.priceText = priceText;
        this.skuScrollView = skuScrollView;
        this.titleText = titleText;
        this.stockText = stockText;
        this.selectedText = selectedText;
    }

    public static SkuSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkuSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot controls whether the dialog content is added to root or only gets layout
        // params from it.
        return ViewDataBinding.<SkuSelectBinding>inflateInternal(inflater, R.layout.dialog_product_sku, root, attachToRoot, component);
    }

    public static SkuSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkuSelectBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attaching, the returned root is free to be set as the dialog's
        // content.
        return ViewDataBinding.<SkuSelectBinding>inflateInternal(inflater, R.layout.dialog_product_sku, null, false, component);
    }

    public static SkuSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SkuSelectBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.dialog_product_sku.
        return (SkuSelectBinding) ViewDataBinding.bind(component, view, R.layout.dialog_product_sku);
    }
}
