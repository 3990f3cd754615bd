/*
 * Concrete binding for the home screen layout; the layout declares no variables or expressions.
 * The constructor fills a 54-slot view array from an id table and the root. It then casts each
 * slot into the parent's constructor parameters in their declared order. It keeps the outermost
 * LinearLayout privately and clears its tag. A single dirty flag marks whether the first rebind is
 * still pending. Variable and field-change hooks do nothing because there is nothing to observe.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fifty-three ids map to slots 1 through 53. The slot numbers do not follow parameter order.
   * Slot 0, the root LinearLayout, is not listed.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The loading view and loading layout take slots 1 and 2, and the super call passes them in
    // that order.
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.loading_layout, 2);
    sViewsWithIds.put(R.id.icon_sixth, 3);
    sViewsWithIds.put(R.id.subtitle_text, 4);
    sViewsWithIds.put(R.id.card_four, 5);
    sViewsWithIds.put(R.id.flipper_bottom, 6);
    sViewsWithIds.put(R.id.icon_iv_five, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    // app_bar_layout at slot 9 becomes the first view argument of the super call, even though it
    // is the ninth entry here.
    sViewsWithIds.put(R.id.app_bar_layout, 9);
    sViewsWithIds.put(R.id.collapsing_toolbar, 10);
    sViewsWithIds.put(R.id.icon_eleventh, 11);
    sViewsWithIds.put(R.id.icon_eighth, 12);
    sViewsWithIds.put(R.id.recycler_fifth, 13);
    sViewsWithIds.put(R.id.card_one, 14);
    sViewsWithIds.put(R.id.banner_top, 15);
    sViewsWithIds.put(R.id.card_two, 16);
    sViewsWithIds.put(R.id.flipper_top, 17);
    sViewsWithIds.put(R.id.recycler_second, 18);
    sViewsWithIds.put(R.id.constraint_middle, 19);
    sViewsWithIds.put(R.id.icon_seventh, 20);
    sViewsWithIds.put(R.id.icon_fourth, 21);
    sViewsWithIds.put(R.id.icon_arrow_up, 22);
    sViewsWithIds.put(R.id.icon_arrow_right, 23);
    sViewsWithIds.put(R.id.card_five, 24);
    sViewsWithIds.put(R.id.icon_arrow_left, 25);
    sViewsWithIds.put(R.id.item_text_three, 26);
    sViewsWithIds.put(R.id.card_three, 27);
    sViewsWithIds.put(R.id.banner_bottom, 28);
    sViewsWithIds.put(R.id.bottom_layout, 29);
    sViewsWithIds.put(R.id.note_text, 30);
    sViewsWithIds.put(R.id.tip_text, 31);
    sViewsWithIds.put(R.id.icon_second, 32);
    sViewsWithIds.put(R.id.horizontal_scroll, 33);
    sViewsWithIds.put(R.id.recycler_third, 34);
    sViewsWithIds.put(R.id.item_text_two, 35);
    sViewsWithIds.put(R.id.section_layout, 36);
    sViewsWithIds.put(R.id.constraint_bottom, 37);
    sViewsWithIds.put(R.id.icon_iv_four, 38);
    sViewsWithIds.put(R.id.recycler_fourth, 39);
    sViewsWithIds.put(R.id.constraint_top, 40);
    sViewsWithIds.put(R.id.icon_third, 41);
    sViewsWithIds.put(R.id.recycler_first, 42);
    sViewsWithIds.put(R.id.item_text, 43);
    sViewsWithIds.put(R.id.icon_first, 44);
    sViewsWithIds.put(R.id.info_layout, 45);
    sViewsWithIds.put(R.id.icon_ninth, 46);
    sViewsWithIds.put(R.id.icon_twelfth, 47);
    sViewsWithIds.put(R.id.icon_tenth, 48);
    sViewsWithIds.put(R.id.icon_fifth, 49);
    sViewsWithIds.put(R.id.title_text, 50);
    sViewsWithIds.put(R.id.price_text, 51);
    sViewsWithIds.put(R.id.footer_text, 52);
    // home_view_pager feeds the viewPager parameter, which is the last argument of the super call.
    sViewsWithIds.put(R.id.home_view_pager, 53);
  }
  // views
  private final android.widget.LinearLayout rootLayout;
  /**
   * Starts at -1 so a pending state exists before invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  /**
   * The array size of 54 covers slot 0 plus the 53 mapped slots; an id mapped to a higher slot
   * would not fit.
   */
  public HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument pulls the slot whose id matches that parameter. For example, bindings[40]
    // (constraint_top) feeds constraintTop and bindings[37] feeds constraintBottom. Reordering
    // either list breaks the casts.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[9]
        , (cn.bingoogolapple.bgabanner.BGABanner) bindings[15]
        , (cn.bingoogolapple.bgabanner.BGABanner) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[16]
        , (androidx.cardview.widget.CardView) bindings[27]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[24]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[46]
        , (android.widget.ImageView) bindings[48]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[47]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
        , (android.widget.HorizontalScrollView) bindings[33]
        , (androidx.recyclerview.widget.RecyclerView) bindings[42]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[39]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (com.allen.library.SuperTextView) bindings[43]
        , (com.allen.library.SuperTextView) bindings[35]
        , (com.allen.library.SuperTextView) bindings[26]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.ViewFlipper) bindings[17]
        , (android.widget.ViewFlipper) bindings[6]
        , (com.zaltatia.libs.baselib.widget.view.NoScrollViewPager) bindings[53]
        );
    // The parent class has no rootLayout field, so this private field does not shadow anything.
    // The root tag is cleared once the view is in slot 0.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
      }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

}
