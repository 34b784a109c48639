// Stand-in for the host's listener wrapper: passes each report to the game's listener.
package com.ct108.plugin;

import java.util.Hashtable;
import java.util.function.BiConsumer;

public class TcyListenerWrapper {
	private static final TcyListenerWrapper instance = new TcyListenerWrapper();
	// The game's listener: it takes the code and the message.
	public BiConsumer<Integer, String> listener = (code, msg) -> {
	};

	public static TcyListenerWrapper getInstance() {
		return instance;
	}

	public void onCallback(int code, String msg, Hashtable<String, String> data) {
		listener.accept(code, msg);
	}
}
