/*
 * Declares the binding type for the activity_confim_order layout and its bind and inflate entry
 * points. Each entry point hands the layout id to ViewDataBinding, and the non-deprecated forms
 * first add DataBindingUtil's default component. This type declares no view fields: the
 * constructor passes only the component, root and field count on to the superclass.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

public abstract class FormPageBinding extends ViewDataBinding {
    /**
     * The parameter order must match the casts in FormPageBindingImpl, where each argument comes
     * from a fixed bindings slot.
     */
    protected FormPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardViewFirst, EditText editText, ImageView btnSubmit,
        RadiusTextView btnTextFirst, RadiusTextView btnTextSecond, RecyclerView recycler,
        SuperTextView textCompanyName, SuperTextView textDailyAllowance,
        SuperTextView textEndDate, SuperTextView textHealthCertificate,
        SuperTextView textHeight, SuperTextView textStartDate, TextView labelFirst,
        TextView labelSecond, TextView labelThird, TextView textSecond) {
        // The view arguments are received only so the subclass call lines up; what reaches the
        // superclass is the component, the root and the field count.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Deprecated
    public static FormPageBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from activity_confim_order.
        return (FormPageBinding)ViewDataBinding.bind(component, view, R.layout.activity_confim_order);
    }
    public static FormPageBinding bind(View view) {
        // Supplies DataBindingUtil's default component and delegates to the deprecated overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<FormPageBinding>inflateInternal(inflater, R.layout.activity_confim_order, root, attachToRoot, component);
    }
    public static FormPageBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormPageBinding inflate(LayoutInflater inflater, Object component) {
        // Uses no parent and no attachment, so the caller places the returned root in a hierarchy.
        return ViewDataBinding.<FormPageBinding>inflateInternal(inflater, R.layout.activity_confim_order, null, false, component);
    }
    public static FormPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
