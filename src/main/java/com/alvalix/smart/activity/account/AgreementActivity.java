/*
 * Shows a web page in the shared web screen: the caller passes "title" and "url" as intent extras,
 * the title fills the navigation bar, and setUrl loads the page.
 */
package com.alvalix.smart.activity.account;

import android.os.Bundle;

import com.alvalix.smart.activity.BaseWebActivity;

public class AgreementActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setCenterText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        setUrl();


    }
}
