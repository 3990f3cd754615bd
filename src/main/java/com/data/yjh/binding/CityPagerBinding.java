/*
 * Gives typed access to a page made of a root LinearLayout, a divider, a pager that does not
 * swipe, and a nested scroll view. A concrete subclass finds these views and passes them once
 * through the protected constructor. Every static inflate and bind overload ends in a
 * ViewDataBinding call keyed to R.layout.activity_category. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;
import com.data.yjh.view.NoScrollViewPager;

/**
 * Data binding class for R.layout.activity_category. Its fields hold views that are looked up once, at
 * inflation.
 */
public abstract class CityPagerBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final View divider;

  public final NoScrollViewPager viewPager;

  public final NestedScrollView scrollView;

  /**
   * Subclasses must pass views in exactly this parameter order, because each argument is matched
   * by position.
   */
  protected CityPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, View divider, NoScrollViewPager viewPager, LinearLayout bottomshow,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.viewPager = viewPager;
    this.scrollView = scrollView;
  }

  /**
   * Delegates to the component overload, which inflates with a null parent and attachToRoot false,
   * so the returned root is detached.
   */
  public static CityPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the binding created for this layout id is a CityPagerBinding.
    return (CityPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  public static CityPagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of R.layout.activity_category, since that layout id is what the
   * deprecated overload passes on.
   */
  public static CityPagerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityPagerBinding inflate(LayoutInflater inflater,
      Object component) {
    return (CityPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  @Deprecated
  public static CityPagerBinding bind(View view, Object component) {
    return (CityPagerBinding)bind(component, view, R.layout.activity_category);
  }
}
