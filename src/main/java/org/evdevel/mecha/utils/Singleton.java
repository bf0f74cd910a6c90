/*
 * Eagerly built holder for player data; MechaGame fills hero and userInfo through Json.readFields,
 * which sets the private fields by reflection.
 */
package org.evdevel.mecha.utils;

import org.evdevel.mecha.vo.Hero;
import org.evdevel.mecha.vo.UserInfo;

/** 玩家数据 */
public class Singleton {
	private static Singleton instance = new Singleton();
	private Hero hero;
	private UserInfo userInfo;

	public static Singleton getIntance() {
		return instance;
	}

	public Hero getHero() {
		return hero;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
