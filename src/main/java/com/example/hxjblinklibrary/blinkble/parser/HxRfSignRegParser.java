/*
 * Reads an RF module registration reply: operation mode from byte 0 and, for replies of at least 9
 * bytes, the module MAC from bytes 1 to 7. The MAC is kept both as sent and without trailing zero
 * padding.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

public class HxRfSignRegParser {
    public static RfSignRegResult parse(HXData data) {
        RfSignRegResult rfSignRegResult = new RfSignRegResult();
        //设置操作模式
        rfSignRegResult.setOperMode(data.getIntValue(17, 0));
        if (data.size() >= 9) {
            //获取原始模块mac
            String mac = new HXData(Arrays.copyOfRange(data.getValue(),1,8)).toHexString();
            rfSignRegResult.setOriginalModuleMac(mac.toLowerCase());
            // 去掉末尾补的0，得到真实的mac
            StringBuilder sb = new StringBuilder(mac.toLowerCase());
            // index ends at the first trailing '0' character, and an odd index moves up one so
            // whole byte pairs remain: a1b2c3d4e5f000 gives 11, then 12, leaving a1b2c3d4e5f0.
            // With no trailing zero, index stays -1 and the stripped MAC is not set.
            int index = -1;
            for (int i = sb.length()-1; i >=0 ; i--) {
                if(sb.substring(i,i+1).equals("0")){
                    index = i;
                } else{
                    break;
                }
            }
            if (index % 2 == 1) {
                index = index + 1;
            }
            if (index != -1) {
                sb.delete(index, sb.length() - index + index);
                rfSignRegResult.setModuleMac(sb.toString());
            }
        }
        return rfSignRegResult;
    }
}
