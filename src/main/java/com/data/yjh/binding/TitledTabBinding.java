/*
 * Gives typed access to a screen with a back icon, a title bar, a tab layout and a content pager.
 * A concrete subclass fills each of the four fields once through the protected constructor. Each
 * static inflate and bind overload ends in a ViewDataBinding call keyed to
 * R.layout.activity_category_with_goods. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_category_with_goods, holding the back icon, title bar, tab layout and content pager.
 */
public abstract class TitledTabBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final TitleBarView titleBar;

  public final TabLayout tabLayout;

  public final ViewPager contentPager;

  /**
   * Views are matched by position, so subclasses must pass backIcon, titleBar, tabLayout and
   * contentPager in this order.
   */
  protected TitledTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TitleBarView titleBar, TabLayout tabLayout, ViewPager contentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.contentPager = contentPager;
  }

  /**
   * Delegates to the component overload with a null parent and attachToRoot false, so the root
   * comes back detached.
   */
  public static TitledTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitledTabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only if the binding created for this layout id extends TitledTabBinding.
    return (TitledTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_with_goods, root, attachToRoot, component);
  }

  public static TitledTabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added under root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TitledTabBinding bind(View view) {
    // Passes the default component to the deprecated overload, which supplies the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitledTabBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the root receives no container layout params.
    return (TitledTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_with_goods, null, false, component);
  }

  @Deprecated
  public static TitledTabBinding bind(View view, Object component) {
    // The view must have been inflated from R.layout.activity_category_with_goods.
    return (TitledTabBinding)bind(component, view, R.layout.activity_category_with_goods);
  }
}
