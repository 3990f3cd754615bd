/*
 * Concrete binding for the tab strip layout; the layout declares no variables. The constructor
 * resolves eleven slots and reorders them into the parent's parameter order. A dirty flag marks
 * only whether the first rebind is still pending.
 */
package com.data.yjh.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.data.yjh.R;

public class FilterBarBindingImpl extends FilterBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ten ids map to slots 1 to 10. Slot 0 is the outer LinearLayout, which has no entry here. The
   * root_layout id at slot 5 is a separate, inner view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tab_three, 1);
    sViewsWithIds.put(R.id.tab_six, 2);
    sViewsWithIds.put(R.id.pager, 3);
    sViewsWithIds.put(R.id.tab_four, 4);
    sViewsWithIds.put(R.id.root_layout, 5);
    sViewsWithIds.put(R.id.label_one, 6);
    sViewsWithIds.put(R.id.label_two, 7);
    sViewsWithIds.put(R.id.tab_one, 8);
    sViewsWithIds.put(R.id.tab_two, 9);
    sViewsWithIds.put(R.id.tab_five, 10);
  }
  // views
  private final android.widget.LinearLayout outerLayout;
  private long mDirtyFlags = -1L;

  public FilterBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FilterBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, tabOne comes from slot 8 (tab_one),
    // tabThree from slot 1 and pager from slot 3. A change in either list has to be mirrored in
    // the other.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[8]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[9]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[1]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[4]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[10]
        , (com.zaltatia.libs.baselib.widget.view.RadiusTextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    // The outermost layout is kept only in this private field, and its tag is cleared once it is
    // held in slot 0.
    this.outerLayout = (android.widget.LinearLayout) bindings[0];
    this.outerLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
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
