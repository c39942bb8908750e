/*
 * Shows a graphic push message (push type 0 in the message list): the page at the push's "url"
 * in a WebView under the push title ("pushTitle"). Links open inside the same view; back closes
 * the screen.
 */
package com.alvalix.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.alvalix.smart.databinding.ActivityUserPushGraphicBinding;
import com.talrilia.smart.util.StringUtil;

public class UserPushGraphicActivity extends BaseActivity {

    private ActivityUserPushGraphicBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserPushGraphicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.centerTextView.setText(getIntent().getStringExtra("pushTitle"));
        binding.tv.setVisibility(View.GONE);
        binding.back.setOnClickListener(v -> finish());

        binding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!StringUtil.isEmpty(url)) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
