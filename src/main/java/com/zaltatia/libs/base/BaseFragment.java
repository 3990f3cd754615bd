/*
 * Builds the fragment's root view once and reuses it each time the view is recreated, using data
 * binding when createBinding returns a binding and plain inflation when it returns null. The first
 * onCreateView then runs onInitView, bindViews and setListeners in that order, and loadData runs
 * on the first onResume. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy, and it listens for soft keyboard changes. It also offers a loading dialog that is
 * built once and helpers for a status view, whose retry shows loading and calls loadData again.
 */
package com.zaltatia.libs.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatia.libs.R;
import com.zaltatia.libs.baselib.framework.tools.KeyboardHelper;
import com.zaltatia.libs.baselib.widget.progress.LoadingDialog;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;
import com.zaltatia.libs.status.EasyStatusHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment<D extends ViewDataBinding> extends RxFragment
   implements KeyboardHelper.SoftKeyboardStateListener {
  /**
   * Stays true until initOnce has run, so the lifecycle call to loadData happens on the first
   * onResume only.
   */
  private boolean firstResume = true;
  /**
   * Non-null once the first onCreateView has finished setup; later calls return this same view.
   */
  public View rootView;
  protected D binding;
  /**
   * Read only in setEasyStatusView, so it must be set to false before that call to leave the
   * status views without retry clicks.
   */
  protected boolean statusRetryEnabled = true;
  public EasyStatusView statusView;
  protected LoadingDialog loadingDialog;
  public Activity activity;
  protected KeyboardHelper keyboardHelper;

  /**
   * Passed unchanged to the LoadingDialog constructor in showLoading.
   */
  private int loadingTheme = 1;

   protected void onInitView(){}


  private void initOnce() {
    loadData();
    this.firstResume = false;
  }


  /**
   * Reuses a binding that already exists; an override that returns null makes onCreateView fall
   * back to inflating getLayoutId without binding.
   */
  protected D createBinding(LayoutInflater inflater, ViewGroup container,
     Bundle savedInstanceState) {
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    }
    return binding;
  }


  /**
   * The cast throws ClassCastException when the given view is not a TitleBarView.
   */
  protected TitleBarView getTitleBar(View contentView) {
    return (TitleBarView) contentView;
  }


  protected abstract void loadData();

  protected abstract int getLayoutId();

  protected abstract void setListeners();

  protected abstract void bindViews(View view, Bundle savedInstanceState);

  public void hideLoading() {
    if (loadingDialog != null)
      loadingDialog.dismiss();
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
     Bundle savedInstanceState) {
    // Only the first call inflates and runs setup, so bindViews and setListeners are not repeated
    // after onDestroyView.
    if (rootView == null) {
      binding = createBinding(inflater, container, savedInstanceState);
      if (binding == null) {
        rootView = inflater.inflate(getLayoutId(), container, false);
      } else {
        rootView = binding.getRoot();
      }
      keyboardHelper = new KeyboardHelper(rootView);
      keyboardHelper.addSoftKeyboardStateListener(this);
      // The activity is stored before onInitView so that subclass setup, such as building a layout
      // manager, can use it.
      activity = getActivity();
      onInitView();
      bindViews(rootView, savedInstanceState);
      setListeners();
    }
    // A reused root view can still be attached to the old container, and adding a view that
    // already has a parent throws, so it is detached first.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }


  @Override public void onDestroy() {
    super.onDestroy();
    // This pairs with the register in onStart, so the fragment keeps receiving events while it is
    // stopped.
    EventBus.getDefault().unregister(this);
    try {
      if (keyboardHelper != null) {
        keyboardHelper.removeSoftKeyboardStateListener(this);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (firstResume) {
      initOnce();
    }
  }

  @Override
  public void onSoftKeyboardClosed() {

  }

  @Override public void onSoftKeyboardOpened(int keyboardHeightInPx) {

  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
  }


  public void setEasyStatusNullViewImg(Integer img) {
    if (statusView != null) {
      // The empty view must contain imgv_empty. A null img throws when it is unboxed.
      ImageView imgView = statusView.getEmptyView().findViewById(R.id.imgv_empty);
      imgView.setImageResource(img);
    }
  }

  public void setEasyStatusNullViewText(String text) {
    if (statusView != null) {
      // The empty view must contain txt_title.
      TextView textView = statusView.getEmptyView().findViewById(R.id.txt_title);
      textView.setText(text);
    }
  }

  public void setEasyStatusView(View view) {
    statusView = (EasyStatusView) view;
    // With retry enabled, tapping the empty, error or no-network view shows loading and calls
    // loadData again.
    if (statusView != null && statusRetryEnabled) {
      EasyStatusHelper.checkEasyStatusView(statusView, new View.OnClickListener() {
        @Override public void onClick(View v) {
          statusView.loading();
          loadData();
        }
      });
    }
  }

  public void showLoading() {
    // The dialog is created once with the stored activity, and a call while it is already showing
    // does nothing.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(activity, loadingTheme);
      loadingDialog.setMessage("加载中...");
      loadingDialog.setLoadingColor(Color.BLACK);
      loadingDialog.setTextColor(Color.BLACK);
      loadingDialog.setBgColor(Color.WHITE);
      loadingDialog.setCancelable(true);
      loadingDialog.setCanceledOnTouchOutside(false);
      loadingDialog.setBgRadius(8f);
    } else {
      if (loadingDialog.isShowing()) {
        return;
      }
    }
    loadingDialog.show();
  }

}
