/*
 * Gateway variant of the Wi-Fi selection screen: it sets gateway-specific texts and stores the
 * launching intent's "MAC" extra in obj. On confirmation it starts AddWiFiGatewayActivity with the
 * SSID, Password and MAC extras.
 */
package com.alvalix.smart.activity.addhxjdevice.selectwifi;

import android.content.Intent;
import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.addH1.AddWiFiGatewayActivity;

public class WiFiGatewaySelectWiFiActivity extends SelectConnectWiFiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.updateContentView(getString(R.string.adding_gateway),getString(R.string.Localizable_selectWiFiForDeviceConnection),getString(R.string.start_add));
            // Set after super.onCreate; obj is only read when the summary dialog is confirmed, so
            // it is ready by then.
            obj = getIntent().getStringExtra("MAC");
    }

    @Override
    protected void pushNextActivity(String currentSSID, String currentWiFiPassword, Object mac) {
        super.pushNextActivity(currentSSID, currentWiFiPassword, mac);
        Intent intent = new Intent(this, AddWiFiGatewayActivity.class);
        intent.putExtra("SSID", currentSSID);
        intent.putExtra("Password", currentWiFiPassword);
        // MAC is attached only when it is a String; null or any other type is left out.
        if(null != mac && mac instanceof String){
            intent.putExtra("MAC", (String)mac);
        }
        startActivity(intent);
    }
}
