/*
 * Sets one click listener on the empty, error and no-network views of a status view, skipping any
 * view that is null. The loading view instead gets a listener that does nothing.
 */
package com.zaltatia.libs.status;

import android.view.View;

import com.zaltatia.libs.baselib.widget.view.EasyStatusView;

public class EasyStatusHelper {

  public static void checkEasyStatusView(EasyStatusView easyStatusView, View.OnClickListener listener){
    if(easyStatusView == null){
      return;
    }
    View emptyView = easyStatusView.getEmptyView();
    if(emptyView != null){
      emptyView.setOnClickListener(listener);
    }
    View errorView = easyStatusView.getErrorView();
    if(errorView != null){
      errorView.setOnClickListener(listener);
    }
    View noNetworkView = easyStatusView.getNoNetworkView();
    if(noNetworkView != null){
      noNetworkView.setOnClickListener(listener);
    }
    View loadingView = easyStatusView.getLoadingView();
    if(loadingView != null){
      // A listener that does nothing still makes the loading view clickable, so taps on it are
      // taken there and do not trigger anything.
      loadingView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

        }
      });
    }
  }


}
