/*
 * Shows the about-us page in the shared web view screen: after the base setup it sets the title,
 * takes the cached address and loads it.
 */
package com.alvalix.smart.activity.set;

import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseWebActivity;
import com.alvalix.smart.sharedpreference.AboutUsUrlCache;

public class AppAboutActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setCenterText(getString(R.string.app_about));

        url = AboutUsUrlCache.getAboutUsUrl();

        setUrl();

    }
}
