// Stand-in for the host SDK's profile: the user name it was given.
package com.ct108.sdk.profile;

public class ProfileManager {
	public static class UserProfile {
		public String username;

		public String getUsername() {
			return username;
		}
	}

	private static final ProfileManager instance = new ProfileManager();
	private final UserProfile userProfile = new UserProfile();

	public static ProfileManager getInstance() {
		return instance;
	}

	public UserProfile getUserProfile() {
		return userProfile;
	}
}
