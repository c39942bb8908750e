/*
 * Shows the user guide web page, titled with the guide label, loading the URL passed in the
 * "projectContentUrl" intent extra through setUrl.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseWebActivity;

public class UserGuideActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setCenterText(getString(R.string.user_guide_lable));
        url = getIntent().getStringExtra("projectContentUrl");
        setUrl();
    }
}
