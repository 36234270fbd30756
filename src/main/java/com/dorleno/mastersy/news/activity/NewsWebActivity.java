/*
 * Opens a news item's page inside the app, under the 资讯 toolbar title with a back control.
 */
package com.dorleno.mastersy.news.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseActivity;

/**
 * Shows the news page at the "url" extra.
 */
public class NewsWebActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected void initWidget() {
        setToolbar("资讯");
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
