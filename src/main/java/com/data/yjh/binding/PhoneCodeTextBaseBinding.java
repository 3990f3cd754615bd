/*
 * Gives the register screen's layout a shared binding type whose static factories mirror the login
 * one. The overloads without a component fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those call ViewDataBinding.inflateInternal for a new view or
 * ViewDataBinding.bind for an existing one. Every result is typed as this base class.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.SendCodeButton;

/**
 * Base for R.layout.activity_register. Its constructor matches PhoneCodeBaseBinding's plus a
 * trailing hint TextView.
 */
public abstract class PhoneCodeTextBaseBinding extends ViewDataBinding {

    /**
     * Subclasses supply the views in this fixed order, matched by position; the register binding
     * passes its submit button in the getCode slot.
     */
    protected PhoneCodeTextBaseBinding(Object bindingComponent, View root, int localFieldCount, Button getCode, EditText inputCode, EditText inputPhone, RelativeLayout phoneLayout, SendCodeButton sendCode, TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PhoneCodeTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the new view is added to root; either way root supplies its
        // layout params.
        return ViewDataBinding.<PhoneCodeTextBaseBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    public static PhoneCodeTextBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeTextBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated view carries no parent-derived layout params.
        return ViewDataBinding.<PhoneCodeTextBaseBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    public static PhoneCodeTextBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeTextBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.activity_register.
        return (PhoneCodeTextBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_register);
    }
}
