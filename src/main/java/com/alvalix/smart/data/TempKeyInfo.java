/*
 * Key row of the temporary-key list of older locks (second level of ExpandableTempKeyAdapter). It
 * wraps either a Bluetooth temporary password (type 1) or a mini-program key (type 2).
 */
package com.alvalix.smart.data;

import com.alvalix.smart.adapter.ExpandableTempKeyAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.WeChatTempAuth;

public class TempKeyInfo implements MultiItemEntity {

    /**
     * 1 蓝牙临时密码, 2 小程序钥匙
     */
    private final int type;
    private BlueToothTempPsw blueToothTempPsw;
    private WeChatTempAuth weChatTempAuth;

    public TempKeyInfo(BlueToothTempPsw blueToothTempPsw) {
        this.type = 1;
        this.blueToothTempPsw = blueToothTempPsw;
    }

    public TempKeyInfo(WeChatTempAuth weChatTempAuth) {
        this.type = 2;
        this.weChatTempAuth = weChatTempAuth;
    }

    public int getType() {
        return type;
    }

    public BlueToothTempPsw getBlueToothTempPsw() {
        return blueToothTempPsw;
    }

    public WeChatTempAuth getWeChatTempAuth() {
        return weChatTempAuth;
    }

    @Override
    public int getItemType() {
        return ExpandableTempKeyAdapter.TYPE_LEVEL_1;
    }
}
