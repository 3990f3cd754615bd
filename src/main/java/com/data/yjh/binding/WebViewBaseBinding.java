/*
 * Provides the binding type for the web page screen. A subclass passes in the mapped ProgressBar
 * and X5WebView, which are kept in public final fields. Static factories inflate
 * R.layout.activity_web_view or bind an existing view of it. The overloads without a component
 * look up DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.view.X5WebView;

/**
 * Base for R.layout.activity_web_view. It exposes the progress bar and the X5WebView.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final X5WebView webView;

    /**
     * The progress bar comes before the web view here, the reverse of their slot order in the
     * subclass's id table, so the subclass swaps the indices when calling.
     */
    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, X5WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the page view to root; false leaves it detached with root's
        // layout params.
        return ViewDataBinding.<WebViewBaseBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    public static WebViewBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attaching, so the root view starts without parent layout params.
        return ViewDataBinding.<WebViewBaseBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static WebViewBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.activity_web_view.
        return (WebViewBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_web_view);
    }
}
