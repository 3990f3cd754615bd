/*
 * Supplies the binding type for the main tab screen. A subclass passes in the root container, the
 * CommonTabLayout and the NoScrollViewPager, and this class keeps them in public final fields.
 * Static factories either inflate R.layout.activity_main or bind an existing view of it. The
 * overloads without a component use DataBindingUtil's default and forward to deprecated overloads
 * that call ViewDataBinding.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.view.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Base for R.layout.activity_main. It exposes the container, the CommonTabLayout and the
 * NoScrollViewPager.
 */
public abstract class TabPagerBaseBinding extends ViewDataBinding {

    /**
     * In the concrete subclass this is the root view itself, slot 0 of the mapped array, not a
     * child found by id.
     */
    public final LinearLayout tabContainer;
    public final CommonTabLayout tabLayout;
    public final NoScrollViewPager viewPager;

    protected TabPagerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tabContainer, CommonTabLayout tabLayout, NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabPagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false the view is returned unattached, but root still shapes its
        // layout params.
        return ViewDataBinding.<TabPagerBaseBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static TabPagerBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabPagerBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the root view starts with no parent-derived layout params.
        return ViewDataBinding.<TabPagerBaseBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static TabPagerBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabPagerBaseBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from R.layout.activity_main.
        return (TabPagerBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_main);
    }
}
