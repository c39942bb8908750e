/*
 * Told when a third party asks the user for authorisation.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.ThirdPartyAuthPushBean;

public interface OnAppThirdPartyAuthPushListener {
	void onAppThirdPartyAuthPush(ThirdPartyAuthPushBean thirdPartyAuthPushBean);
}
