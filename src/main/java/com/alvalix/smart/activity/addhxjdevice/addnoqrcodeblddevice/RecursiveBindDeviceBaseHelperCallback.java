/*
 * Callback contract for bind helpers: countdown ticks through onTimeRemaining, and a completion
 * whose code is 1 on success or an error code otherwise.
 */
package com.alvalix.smart.activity.addhxjdevice.addnoqrcodeblddevice;

public interface RecursiveBindDeviceBaseHelperCallback {

    /**
     * @param remainingTime 倒计时时间
     */
    void onTimeRemaining(int remainingTime);

    /**
     * @param code 返回结果状态码 1 成功 或 非1都是失败 后者是对应的errorcode
     * @param msg 错误原因提示
     * @param obj 传递的自定义数据
     */
    void onComplection(final int code, final String msg, final Object obj);
}
