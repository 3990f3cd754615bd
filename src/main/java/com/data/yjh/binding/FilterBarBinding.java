/*
 * Gives typed access to a tab strip layout: one root LinearLayout holding rounded text tabs, plain
 * labels and a ViewPager. A concrete subclass fills every field exactly once through the protected
 * constructor. The static inflate and bind overloads either take a binding component or substitute
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding calls keyed to
 * R.layout.fragment_shop_car.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;

/**
 * Binding for R.layout.fragment_shop_car, with six tabs, two labels and a pager.
 */
public abstract class FilterBarBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final RadiusTextView tabOne;

  public final RadiusTextView tabTwo;

  public final RadiusTextView tabThree;

  public final RadiusTextView tabFour;

  public final RadiusTextView tabFive;

  public final RadiusTextView tabSix;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ViewPager pager;

  /**
   * Subclasses pass views by position, so the order tabOne to tabSix, then labelOne, labelTwo and
   * pager must match their super call.
   */
  protected FilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RadiusTextView tabOne, RadiusTextView tabTwo,
      RadiusTextView tabThree, RadiusTextView tabFour, RadiusTextView tabFive,
      RadiusTextView tabSix, TextView labelOne, TextView labelTwo, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
    this.tabFive = tabFive;
    this.tabSix = tabSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.pager = pager;
  }

  /**
   * Uses the component overload with a null parent and attachToRoot false, so the returned root is
   * not attached anywhere.
   */
  public static FilterBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only if the binding created for this layout id extends FilterBarBinding.
    return (FilterBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_car, root, attachToRoot, component);
  }

  public static FilterBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot true, the inflated root is added under
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; the layout id comes from the deprecated overload below.
   */
  public static FilterBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return (FilterBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_car, null, false, component);
  }

  @Deprecated
  public static FilterBarBinding bind(View view, Object component) {
    // The view must come from R.layout.fragment_shop_car.
    return (FilterBarBinding)bind(component, view, R.layout.fragment_shop_car);
  }
}
