/*
 * Player balances, filled by Json from the player object's userInfo entry.
 */
package org.evdevel.mecha.vo;

/** 玩家 */
public class UserInfo {
	private int user_mcoin; // 金币
	private int user_hcoin; // 水晶

	public int getUser_mcoin() {
		return user_mcoin;
	}

	public int getUser_hcoin() {
		return user_hcoin;
	}
}
