/*
 * Gives typed access to the views inflated from R.layout.fragment_home. The static inflate and
 * bind methods hand that layout id to ViewDataBinding, which builds the concrete binding, and cast
 * the result to this type. The shorter overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take an explicit component. The protected constructor
 * is called by a subclass once the views have been looked up, and it keeps six of them in final
 * fields.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.fragment_home. It exposes six of them as public fields.
 */
public abstract class CardListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Receives views that the subclass has already cast. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView10, ImageView imageView11,
      RelativeLayout linearAttention, LinearLayout linearContainer, RecyclerView recyclerList,
      SmartRefreshLayout refreshLayout, TextView titleText, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    // imageView10 becomes topImage and imageView11 becomes bottomImage. A subclass that passes
    // these two ImageView arguments in the other order would swap the fields without any compile
    // error.
    this.topImage = imageView10;
    this.bottomImage = imageView11;
    this.linearContainer = linearContainer;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.flipper = viewFlipper;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the layout with no parent and attachToParent false, through the overload that takes
    // an explicit component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast assumes the binding made for fragment_home is a CardListBinding.
    return (CardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root belongs to no view group, so
    // the caller must add it somewhere to show it.
    return (CardListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static CardListBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_home layout for the cast to hold.
    return (CardListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
