/*
 * Acts as an empty data-binding mapper. Both binder lookups return null, every tag maps to layout
 * id 0, and no BR id has a name. A lookup that reaches this mapper therefore finds nothing here.
 */
package com.zaltatia.libs;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding mapper of the library namespace. The library has no binding layouts of its
 * own, so it maps no layout and no tag; the app's mapper lists it among its dependencies.
 */
public class ZaltatiaDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout, whatever the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
