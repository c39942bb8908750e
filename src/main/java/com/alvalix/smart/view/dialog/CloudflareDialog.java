/*
 * Human check before sign-in and sign-up in the builds that use Cloudflare Turnstile instead of
 * the GT3 captcha (layout dialog_cloudflare): a web view runs the Turnstile widget, and the token
 * it issues is handed to the callback as a String, after which the dialog closes. The progress bar
 * shows until the widget page has loaded.
 */
package com.alvalix.smart.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.DialogCloudflareBinding;
import com.byl.clipheadphoto.clip.ComSuccessCallback;

public class CloudflareDialog extends DialogFragment {

    /**
     * Turnstile 站点密钥
     */
    public static final String SITE_KEY = "YOUR_TURNSTILE_SITE_KEY";
    /**
     * The inline page is loaded with this base URL, so the page takes this address as its origin
     * when the widget script loads.
     */
    private static final String BASE_URL = "https://challenges.cloudflare.com/";

    private ComSuccessCallback callback;
    private DialogCloudflareBinding binding;
    /**
     * Methods of a JavaScript interface are called on a WebView background thread, so the token is
     * passed to the main thread before it touches the dialog.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setCallback(ComSuccessCallback callback) {
        this.callback = callback;
    }

    /**
     * The site key is placed inside a quoted HTML attribute exactly as given. The page's onToken
     * function forwards the token to the Java object registered as "Android".
     */
    static String widgetHtml(String siteKey) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<script src=\"https://challenges.cloudflare.com/turnstile/v0/api.js\" async defer></script></head>"
                + "<body style=\"display:flex;justify-content:center;align-items:center;margin:0\">"
                + "<div class=\"cf-turnstile\" data-sitekey=\"" + siteKey + "\" data-callback=\"onToken\"></div>"
                + "<script>function onToken(t){Android.onToken(t);}</script></body></html>";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = DialogCloudflareBinding.inflate(requireActivity().getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog is nine tenths of the screen width in pixels, and its height follows the
            // content.
            window.setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for both the widget script and the onToken bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The name "Android" must match the name widgetHtml calls, or the token never reaches
        // TokenBridge.
        webView.addJavascriptInterface(new TokenBridge(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar2.setVisibility(View.GONE);
            }
        });
        // The progress bar is shown before loading starts, and onPageFinished hides it.
        binding.progressBar2.setVisibility(View.VISIBLE);
        webView.loadDataWithBaseURL(BASE_URL, widgetHtml(SITE_KEY), "text/html", "UTF-8", null);
        return dialog;
    }

    private class TokenBridge {
        @JavascriptInterface
        public void onToken(final String token) {
            mainHandler.post(() -> {
                // The dialog is dismissed before the callback receives the token.
                // dismissAllowingStateLoss does not throw if the token arrives after the activity
                // has saved its state.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onSuccess(token);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // The WebView is destroyed together with the dialog's views.
            binding.webView.destroy();
        }
        super.onDestroyView();
    }
}
