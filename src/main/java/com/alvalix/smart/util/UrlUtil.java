/*
 * Address of the privacy policy page: the one the server's system environment gave (cached at
 * start-up), or the page shipped in the app's assets while none was received.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.text.TextUtils;

import com.alvalix.smart.R;
import com.alvalix.smart.sharedpreference.AgreementUrlCache;

public class UrlUtil {

    public static String getPrivacyPolicyUrlString(Context context) {
        String url = AgreementUrlCache.getAgreementUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "file:///android_asset/" + context.getString(R.string.agreement_html_name) + ".html";
    }
}
