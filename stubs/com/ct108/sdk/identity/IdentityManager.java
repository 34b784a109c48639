// Stand-in for the host's identity: logged in once a login success was reported.
package com.ct108.sdk.identity;

public class IdentityManager {
	public static class UserIdentity {
		public boolean logined;

		public boolean isLogined() {
			return logined;
		}
	}

	private static final IdentityManager instance = new IdentityManager();
	private final UserIdentity userIdentity = new UserIdentity();

	public static IdentityManager getInstance() {
		return instance;
	}

	public UserIdentity getUserIdentity() {
		return userIdentity;
	}
}
