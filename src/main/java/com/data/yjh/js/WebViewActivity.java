/*
 * Activity that shows one url in the SDK WebView of its layout. start puts type and url into the
 * intent, initView sets up the view and its two clients, and loadData loads the url extra. The
 * page's progress drives the bar, and its title replaces the title bar text.
 */
package com.data.yjh.js;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.data.yjh.R;
import com.data.yjh.binding.WebViewBinding;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;

/**
 * Shows a web page (agreements, banner and icon links, the oil pages) with the page's own title
 * in the title bar. Both types the callers pass (1 a link, 2 an agreement) open the url.
 */
public class WebViewActivity extends BaseActivty<WebViewBinding> {

    public static void start(Context context, int type, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // JavaScript and DOM storage are turned on so that script-driven pages and their local
        // storage work.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar.setProgress(progress);
                // The bar hides at 100 and shows again when the next page starts loading.
                binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // titleBar comes from BaseActivty, and each new page's title overwrites the last
                // one.
                titleBar.setTitleMainText(title);
            }
        });
    }

    @Override
    public void loadData() {
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
