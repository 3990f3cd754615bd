/*
 * Gives the phone-and-code screen a common binding type with static factories. The three-argument
 * and single-argument inflate overloads, and bind(View), each fill in DataBindingUtil's default
 * component. They then delegate to the deprecated overload that takes an explicit component, which
 * calls ViewDataBinding's inflateInternal or bind. Every result is typed as this base, so callers
 * need no cast of their own.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.SendCodeButton;

/**
 * Base for bindings of R.layout.activity_login. Every factory below inflates or binds that one layout.
 */
public abstract class PhoneCodeBaseBinding extends ViewDataBinding {

    /**
     * Subclasses pass the mapped views after the local field count in the order getCode,
     * inputCode, inputPhone, phoneLayout, sendCode; the two EditTexts are matched by position
     * alone.
     */
    protected PhoneCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, Button getCode, EditText inputCode, EditText inputPhone, RelativeLayout phoneLayout, SendCodeButton sendCode) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PhoneCodeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root still supplies layout params for the inflated view but
        // the view is not added to it.
        return ViewDataBinding.<PhoneCodeBaseBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    public static PhoneCodeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeBaseBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attaching, so the root view gets no parent layout params
        // until it is added somewhere.
        return ViewDataBinding.<PhoneCodeBaseBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static PhoneCodeBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneCodeBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.activity_login.
        return (PhoneCodeBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
    }
}
