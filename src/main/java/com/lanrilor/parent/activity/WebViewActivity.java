package com.lanrilor.parent.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;

/**
 * Shows the page of the "url" extra, with the "title" extra as title when the caller passes one.
 */
@ActivityInfo(layout = R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // links open in this view instead of the system browser
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
