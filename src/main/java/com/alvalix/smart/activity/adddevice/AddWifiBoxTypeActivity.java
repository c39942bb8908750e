/*
 * Lets the user choose one of two setup routes for the box. Both routes open
 * AddWifiBoxSelectWifiActivity, and the route is passed in its "type" extra.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivitySelectWifiTypeBinding;

public class AddWifiBoxTypeActivity extends BaseActivity {

    ConstraintLayout apSetCl;
    ConstraintLayout smartlinkSetCl;

    /**
     * Inflates the binding and sends both option taps to onClick; this must happen before the
     * fields are used.
     */
    private void getContentView() {
        ActivitySelectWifiTypeBinding mBinding = ActivitySelectWifiTypeBinding.inflate(getLayoutInflater());
        apSetCl = mBinding.apSetCl;
        smartlinkSetCl = mBinding.smartlinkSetCl;
        mBinding.apSetCl.setOnClickListener(v -> this.onClick(v));
        mBinding.smartlinkSetCl.setOnClickListener(v -> this.onClick(v));
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }
    /**
     * The AP option sends type 1 and the other option sends type 2; AddWifiBoxSelectWifiActivity
     * uses this to choose its next screen.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ap_set_cl:
                intent = new Intent(context, AddWifiBoxSelectWifiActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.smartlink_set_cl:
                intent = new Intent(context, AddWifiBoxSelectWifiActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }
}
