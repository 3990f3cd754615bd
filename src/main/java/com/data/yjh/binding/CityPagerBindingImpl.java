/*
 * Concrete binding for the same page layout; it declares no variables or expressions. Its
 * constructor resolves views into a six-slot array and hands them to the parent constructor in
 * parameter order. A single dirty flag then records only whether the first rebind has run.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

public class CityPagerBindingImpl extends CityPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 2 to 5. Slots 0 and 1, the root layout and the frame container, have no
   * entry here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.bottomshow, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
  }
  // views
  private final android.widget.FrameLayout container;
  private long mDirtyFlags = -1L;

  public CityPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CityPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot whose view matches that parent parameter; for example, slot 5
    // (view_pager) becomes viewPager.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[2]
        , (com.data.yjh.view.NoScrollViewPager) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        );
    // The root layout and container tags are cleared once their views are held in slots 0 and 1.
    this.rootLayout.setTag(null);
    this.container = (android.widget.FrameLayout) bindings[1];
    this.container.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a rebind, so hasPendingBindings returns true until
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
