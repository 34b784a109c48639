// Stand-in for the mobile services' signed-in player.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
	private final String playerId;
	private final String ts;
	private final String gameAuthSign;
	private final int playerLevel;
	private final int isAuth;

	public GameUserData(String playerId, String ts, String gameAuthSign, int playerLevel, int isAuth) {
		this.playerId = playerId;
		this.ts = ts;
		this.gameAuthSign = gameAuthSign;
		this.playerLevel = playerLevel;
		this.isAuth = isAuth;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getTs() {
		return ts;
	}

	public String getGameAuthSign() {
		return gameAuthSign;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public int getIsAuth() {
		return isAuth;
	}
}
