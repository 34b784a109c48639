// Stand-in for the host SDK's channel config flags.
package com.ct108.sdk.core;

import java.util.HashMap;

public class ChannelConfigHelper {
	private static final ChannelConfigHelper instance = new ChannelConfigHelper();
	public final HashMap<String, Boolean> flags = new HashMap<>();

	public static ChannelConfigHelper getInstance() {
		return instance;
	}

	public boolean isSupoort(String name) {
		return flags.getOrDefault(name, false);
	}
}
