/*
 * Stand-in for the Aliyun EMAS push SDK's CPushMessage: a custom (pass-through) push message with
 * its title and content, as MessageReceiver builds it from the received broadcast.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
