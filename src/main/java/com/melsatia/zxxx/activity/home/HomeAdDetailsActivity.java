package com.melsatia.zxxx.activity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsatia.zxxx.activity.base.BaseActivity;
import com.lanririo.mapp.R;

/**
 * Shows the page at extra "url" in a WebView, with extra "title" (optional) as the title.
 */
public class HomeAdDetailsActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_home_ad_details);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "详情");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
