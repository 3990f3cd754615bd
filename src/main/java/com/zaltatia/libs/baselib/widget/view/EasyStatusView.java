/*
 * The constructor adds four full-size state views, all GONE, before any XML children arrive, so
 * content children follow them. show() walks every child. It makes visible either the one
 * requested state view or, for content(), every child that is not a state view. The getters expose
 * the state views for callers to change or listen on.
 */
package com.zaltatia.libs.baselib.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatia.libs.R;

/**
 * Wraps a screen's content (its XML children) and switches between it and four state views:
 * loading, empty, error and no network. Only one is visible at a time; content shows at start.
 * The empty view (layout_easy_status_empty) carries imgv_empty, txt_title and btn_refresh.
 */
public class EasyStatusView extends FrameLayout {
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final View noNetworkView;

    public EasyStatusView(Context context) {
        this(context, null);
    }

    public EasyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;
        // Inflated with this as parent so its XML layout params resolve, but not attached. The
        // addView below attaches it with explicit params.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_easy_status_empty, this, false);
        errorView = messageView(context, "加载失败，点击重试");
        noNetworkView = messageView(context, "网络不可用，点击重试");
        // Added first, so content children added later draw above them. That is why show() must
        // hide content whenever a state view is visible.
        for (View view : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static TextView messageView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        view.setText(text);
        return view;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getNoNetworkView() {
        return noNetworkView;
    }

    public void loading() {
        show(loadingView);
    }

    public void empty() {
        show(emptyView);
    }

    public void error() {
        show(errorView);
    }

    public void noNet() {
        show(noNetworkView);
    }

    public void content() {
        show(null);
    }

    /**
     * state null shows the content.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Identity comparison picks out the four state views. Every other child counts as
            // content, including children added later in code.
            boolean stateView = child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
            // Example: error() shows errorView and hides the other three state views and all
            // content. content() hides all four state views and shows every content child, even
            // one a caller had set GONE itself.
            child.setVisibility(child == state || (state == null && !stateView) ? VISIBLE : GONE);
        }
    }

}
