/*
 * Key row of the temporary-key list (second level of ExpandableTempKeyAdapterV2). It wraps either
 * a temporary password key (type 1) or a mini-program key (type 2).
 */
package com.alvalix.smart.data;

import com.alvalix.smart.adapter.ExpandableTempKeyAdapterV2;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;

public class TempKeyInfoV2 implements MultiItemEntity {

    /**
     * 1 临时密码, 2 小程序钥匙
     */
    private final int type;
    private TempKeyAuth tempKeyAuth;
    private WeChatTempAuth weChatTempAuth;

    public TempKeyInfoV2(TempKeyAuth tempKeyAuth) {
        this.type = 1;
        this.tempKeyAuth = tempKeyAuth;
    }

    public TempKeyInfoV2(WeChatTempAuth weChatTempAuth) {
        this.type = 2;
        this.weChatTempAuth = weChatTempAuth;
    }

    public int getType() {
        return type;
    }

    public TempKeyAuth getTempKeyAuth() {
        return tempKeyAuth;
    }

    public WeChatTempAuth getWeChatTempAuth() {
        return weChatTempAuth;
    }

    @Override
    public int getItemType() {
        return ExpandableTempKeyAdapterV2.TYPE_LEVEL_1;
    }
}
