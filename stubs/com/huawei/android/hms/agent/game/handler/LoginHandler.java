// Stand-in for the mobile services' game login callback.
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
	void onResult(int resultCode, GameUserData userData);

	void onChange();
}
