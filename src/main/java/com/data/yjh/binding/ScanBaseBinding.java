/*
 * Provides the binding type for the QR scanning screen. A subclass passes in the mapped ZXingView,
 * which is kept in a public final field for callers to use. The static factories create or attach
 * a binding for R.layout.activity_scan_qrcode. Each factory without an explicit component looks up
 * DataBindingUtil's default and forwards to a deprecated overload that calls ViewDataBinding.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Base for R.layout.activity_scan_qrcode, whose only id'd view is a ZXingView.
 */
public abstract class ScanBaseBinding extends ViewDataBinding {
    /**
     * Holds whatever the subclass mapped from the view with id zxingview; if the tree lacks that
     * id, mapBindings leaves the slot null and so is this field.
     */
    public final ZXingView zxingView;

    protected ScanBaseBinding(Object bindingComponent, View root, int localFieldCount, ZXingView zxingView) {
        super(bindingComponent, root, localFieldCount);
        this.zxingView = zxingView;
    }

    public static ScanBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot true adds the scan view to root; false only borrows root's layout params.
        return ViewDataBinding.<ScanBaseBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, component);
    }

    public static ScanBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanBaseBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ScanBaseBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, component);
    }

    public static ScanBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScanBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.activity_scan_qrcode.
        return (ScanBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_scan_qrcode);
    }
}
