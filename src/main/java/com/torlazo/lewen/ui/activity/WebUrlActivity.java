/*
 * Opens a page in a WebView under a fixed title bar, taking the address from the url extra of the
 * starting intent. There is no presenter.
 */
package com.torlazo.lewen.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;

/**
 * Shows the web page of the extra "url" under the title bar.
 */
public class WebUrlActivity extends XActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_url;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("详情");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
