/*
 * Shared web page screen: a title bar over a WebView (layout activity_web). Subclasses set the
 * title and url after super.onCreate and call setUrl. JavaScript and DOM storage are on, links
 * open inside the same view, and Back goes back in the page history before leaving the screen.
 * When a page fails to load, the web view is hidden and the text below says so.
 */
package com.alvalix.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.ActivityWebBinding;
import com.alvalix.smart.view.NavigationBar;

public class BaseWebActivity extends BaseActivity {

    protected NavigationBar navigationBar;
    protected WebView webView;
    protected String url;
    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigationBar = binding.navigationBar2;
        webView = binding.webView;
        binding.tv.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    dismissDialog();
                    showLoadError();
                }
            }
        });
    }

    /**
     * 加载url指向的网页, url为空时显示加载失败
     */
    protected void setUrl() {
        if (TextUtils.isEmpty(url)) {
            showLoadError();
            return;
        }
        binding.tv.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        showDialogDelayed();
        webView.loadUrl(url);
    }

    private void showLoadError() {
        webView.setVisibility(View.GONE);
        binding.tv.setVisibility(View.VISIBLE);
        binding.tv.setText(R.string.net_disconnect);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            binding.tv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
