/*
 * Base binding for R.layout.fragment_category. Its inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout and cast the result. The
 * shorter overloads fill in DataBindingUtil's default component, and the concrete subclass
 * supplies the three views through the protected constructor.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.fragment_category. The concrete binding passes the three
 * views in.
 */
public abstract class CategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The views are stored as final fields, so they refer to the inflated instances for the whole
   * life of the binding. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView listView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the binding rather than the view. Attaching only happens when attachToParent is
    // true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument form, and both use the same layout
   * id.
   */
  @NonNull
  @Deprecated
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast assumes the binding made for fragment_category is a CategoryListBinding.
    return (CategoryListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  @Deprecated
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CategoryListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new tree.
   */
  public static CategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_category layout for the cast to hold.
    return (CategoryListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_category);
  }
}
