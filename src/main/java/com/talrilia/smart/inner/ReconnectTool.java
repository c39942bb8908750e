/*
 * Decides whether reconnecting is allowed for an action. Empty actions, "appLogin" and
 * "appLoginOut" return false, and every other action returns true.
 */
package com.talrilia.smart.inner;

import com.talrilia.smart.util.StringUtil;

public class ReconnectTool {
    public static boolean canReconnect(String action) {
        if (StringUtil.isEmpty(action)) {
            return false;
        }

        if (action.equals("appLogin") || action.equals("appLoginOut")) {
            return false;
        }

        return true;
    }
}
