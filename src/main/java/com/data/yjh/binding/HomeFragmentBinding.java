/*
 * Gives typed access to a home screen layout with banners, icon grids, scrolling lists, text rows,
 * flippers and a pager. A concrete subclass resolves every view and hands them all to the
 * protected constructor in a fixed order. The constructor copies only the views that have a public
 * field. Each static inflate and bind overload ends in a ViewDataBinding call for
 * R.layout.fragment_new_home. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). Callers reach views only through these final fields after
 * inflation or binding.
 */
package com.data.yjh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_new_home. Only some constructor arguments are kept as fields. The app
 * bar, cards, arrows, refresh layout and the other remaining views are not exposed by this class.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * The two banners are passed right after the app bar, in top then bottom order.
   */
  public final BGABanner bannerTop;

  public final BGABanner bannerBottom;

  /**
   * The middle constraint layout is passed between these two but has no field, so it is reachable
   * only through the view tree.
   */
  public final ConstraintLayout constraintTop;

  public final ConstraintLayout constraintBottom;

  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  public final ImageView iconFourth;

  public final ImageView iconFifth;

  public final ImageView iconSixth;

  public final ImageView iconSeventh;

  public final ImageView iconEighth;

  /**
   * iconIvFive sits between iconEighth and iconNinth in the parameter order; constructor arguments
   * follow that order, not the number in the name.
   */
  public final ImageView iconIvFive;

  public final ImageView iconNinth;

  public final ImageView iconTenth;

  public final ImageView iconEleventh;

  /**
   * iconIvFour comes after iconEleventh and before iconTwelfth in the parameter order.
   */
  public final ImageView iconIvFour;

  public final ImageView iconTwelfth;

  public final LinearLayout sectionLayout;

  public final LinearLayout infoLayout;

  public final LinearLayout bottomLayout;

  /**
   * loadingLayout is the LinearLayout parameter that directly follows the RelativeLayout
   * loadingView, so the two must not be swapped.
   */
  public final LinearLayout loadingLayout;

  public final HorizontalScrollView horizontalScroll;

  /**
   * The first four recycler views come before the refresh layout in the parameter order, and
   * recyclerFifth comes after it.
   */
  public final RecyclerView recyclerFirst;

  public final RecyclerView recyclerSecond;

  public final RecyclerView recyclerThird;

  public final RecyclerView recyclerFourth;

  public final RecyclerView recyclerFifth;

  /**
   * The three SuperTextView rows are passed in the order itemText, itemTextTwo, itemTextThree.
   */
  public final SuperTextView itemText;

  public final SuperTextView itemTextTwo;

  public final SuperTextView itemTextThree;

  /**
   * The six TextView fields follow the parameter order title, subtitle, footer, price, note, tip.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final TextView priceText;

  public final TextView noteText;

  public final TextView tipText;

  /**
   * The top flipper is passed before the bottom one.
   */
  public final ViewFlipper flipperTop;

  public final ViewFlipper flipperBottom;

  /**
   * This pager type comes from the base library package. It is a different class from the app's
   * own NoScrollViewPager used in CityPagerBinding.
   */
  public final NoScrollViewPager viewPager;

  /**
   * Parameters are matched by position with the subclass's super call. A view added here must go
   * in at the same position there, or every later cast shifts by one and fails.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BGABanner bannerTop, BGABanner bannerBottom,
      ConstraintLayout constraintTop, ConstraintLayout constraintMiddle,
      ConstraintLayout constraintBottom, CardView cardOne, CardView cardTwo, CardView cardThree,
      CardView cardFour, CardView cardFive, ImageView iconArrowRight, ImageView iconFirst,
      ImageView iconSecond, ImageView iconArrowLeft, ImageView iconThird, ImageView iconArrowUp,
      ImageView iconFourth, ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh,
      ImageView iconEighth, ImageView iconIvFive, ImageView iconNinth, ImageView iconTenth,
      ImageView iconEleventh, ImageView iconIvFour, ImageView iconTwelfth,
      LinearLayout sectionLayout, LinearLayout infoLayout,
      LinearLayout bottomLayout, RelativeLayout loadingView, LinearLayout loadingLayout,
      CollapsingToolbarLayout collapsingToolbar, HorizontalScrollView horizontalScroll,
      RecyclerView recyclerFirst, RecyclerView recyclerSecond, RecyclerView recyclerThird,
      RecyclerView recyclerFourth, SmartRefreshLayout refreshLayout, RecyclerView recyclerFifth,
      SuperTextView itemText, SuperTextView itemTextTwo, SuperTextView itemTextThree,
      TextView titleText, TextView subtitleText, TextView footerText, TextView priceText,
      TextView noteText, TextView tipText, ViewFlipper flipperTop, ViewFlipper flipperBottom,
      NoScrollViewPager viewPager) {
    // The ViewDataBinding constructor has to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTop = bannerTop;
    this.bannerBottom = bannerBottom;
    this.constraintTop = constraintTop;
    this.constraintBottom = constraintBottom;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.iconIvFive = iconIvFive;
    this.iconNinth = iconNinth;
    this.iconTenth = iconTenth;
    this.iconEleventh = iconEleventh;
    this.iconIvFour = iconIvFour;
    this.iconTwelfth = iconTwelfth;
    this.sectionLayout = sectionLayout;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.loadingLayout = loadingLayout;
    this.horizontalScroll = horizontalScroll;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.recyclerFifth = recyclerFifth;
    this.itemText = itemText;
    this.itemTextTwo = itemTextTwo;
    this.itemTextThree = itemTextThree;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.priceText = priceText;
    this.noteText = noteText;
    this.tipText = tipText;
    this.flipperTop = flipperTop;
    this.flipperBottom = flipperBottom;
    this.viewPager = viewPager;
  }

  /**
   * Delegates to the component overload with a null parent and attachToRoot false, so the returned
   * root is detached.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the binding created for this layout id extends HomeFragmentBinding.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_home, root, attachToRoot, component);
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added under root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view, which must come from R.layout.fragment_new_home.
   */
  public static HomeFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the root gets no container layout params.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_home, null, false, component);
  }

  @Deprecated
  public static HomeFragmentBinding bind(View view, Object component) {
    // The layout id passed here fixes which layout the view is expected to come from.
    return (HomeFragmentBinding)bind(component, view, R.layout.fragment_new_home);
  }
}
