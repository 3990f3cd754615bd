/*
 * Lets layouts inflate the X5 WebView from XML by passing the context and attributes straight to
 * it.
 */
package com.data.yjh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Tencent's X5 WebView as the layouts place it; its screens set it up.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
