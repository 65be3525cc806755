/*
 * Shows the web page named by the starting intent's "url" extra in a WebView with JavaScript on;
 * the main screen starts it when a scanned link is confirmed.
 */
package com.jalrenix.superbox.code;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开扫描结果中的链接: shows the page of the "url" extra.
 */
public class CodeForWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The WebView is made in code and is the whole content view, so it is the first child of
        // the content frame.
        setContentView(webView);
        // Links on the page open here too, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
